package com.quavinia.digitalfactory.ares.presentation.ui.trains.notification

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * UI model of a train shown in a PIV notification
 */
@Parcelize
class PivNotificationUi(
    val stationUic: String = "",
    val stationName: String = "",
    val trainNumber: String = "",
    val trainType: String = "",
    val detailsUrl: String = "",
    val isDeparture: Boolean = false,
    val trafficStatus: String = "",
    val trainTrackNumber: String = "",
    val trainHallNumber: String = "",
    val trainHallTitle: String = "",
    val trainHallDrawable: Int = 0,
    val trainHallTextColor: Int = 0,
    val isTrackActive: Boolean = false
) : Parcelable
