/*
 * Groups the values for one detail view into an immutable Kotlin data class of text, colour ints,
 * drawables, boolean flags and lists, so Kotlin generates equals, hashCode, toString and copy from
 * every property.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.graphics.drawable.Drawable

import com.quavinia.digitalfactory.ares.presentation.ui.trains.TrainShortTermstInfoUi

/**
 * Only status, alertIcon, delayColor and trainLine accept null. trainLine is typed Any?, so the
 * compiler does not check what it holds.
 */
data class PivDetailUi(
    val status: String?,
    val statusColor: Int,
    val alert: String,
    val alertIcon: Drawable?,
    val time: String,
    val delay: String,
    val delayColor: Drawable?,
    val oldOriginStation: String,
    val originStation: String,
    val oldDestinationStation: String,
    val destinationStation: String,
    val shouldAnimatePlatform: Boolean,
    val isTrackActive: Boolean,
    val hallPlatform: PivDetailHallPlatform,
    val shortInfo: List<TrainShortTermstInfoUi>,
    val isTrainCanceled: Boolean,
    val isBusCanceled: Boolean,
    val isStationCanceled: Boolean,
    val missionCode: String,
    val trainTypeImg: Int,
    val trainLine : Any?,
    val trainType : String,
    val composition: List<Cars>,
    val services : List<ServiceUi>
)
