/*
 * Holds one ready-to-bind board row, with its texts, colours, drawables and flags already worked
 * out, so the view only copies them out. Implementing MixedListAdapter.Item lets the adapter
 * choose the row layout from layoutId. The members below the constructor only re-expose
 * constructor values under other names.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.graphics.drawable.Drawable

import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

/**
 * One row of the departures or arrivals board, built by toPivUiDeparture / toPivUiArrival.
 * [voieNumber] is the platform track; [trackTitle], [trackNumber] and [trackDrawable] are the
 * track group (hall) shown beside it.
 */
data class PivUi(
    override val layoutId: Int,
    val time: String,
    val date: String,
    val colorTime: Int,
    val stationName: String,
    val uic: String,
    val oldStation: String,
    val thirdStation: String,
    val number: String,
    val trainType: String,
    val trafficStatus: String?,
    val timeDelayed: String,
    val timeDelayedColor: Drawable?,
    val trafficStatusColor: Int,
    val alternateDrawable: Drawable?,
    val voieNumber: String,
    val trackTitle: String,
    val trackDrawable: Drawable?,
    val trackNumber: String,
    val isTrackActive: Boolean,
    val isStrikeText: Boolean,
    val isAnimate: Boolean,
    val isAlertState: Boolean,
    val detailsUrl: String,
    val isThirdStation: Boolean,
    val pivVisibility: PivVisibility,
    val colorHall: Int,
    val isTrainCancelled: Boolean,
    val isStationCancelled: Boolean,
    val isBusCancelled: Boolean,
    val isGl: Boolean,
    val departure: Boolean,
    val shortTermsInfo: List<TrainShortTermstInfoUi>,
    val imageTypeTrain: Any?,
    val imageMode: Int,
    val trainLine: String,
    val trainNumber: String,
    val missionCode: String,
    val trainLineOrMission: String
) : MixedListAdapter.Item {
    /**
     * These getters read the constructor properties on each access, so copy() with new values
     * keeps them in step.
     */
    val isGL: Boolean get() = isGl
    val isDeparture: Boolean get() = departure
    /**
     * This one is a stored field set once from imageTypeTrain; being in the body, it stays out of
     * equals, hashCode and toString.
     */
    val imgTrainLine: Any? = imageTypeTrain
    val trainTypeImg: Int get() = imageMode
    /**
     * Tram and bus rows read the same missionCode value.
     */
    val missionCodeTram: String get() = missionCode
    val missionCodeBus: String get() = missionCode
}
