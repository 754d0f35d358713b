/*
 * Declares short code constants and PivUi, the preformatted model for one departure or arrival
 * row, holding times, status, track, line badge, stops and detail labels. PivUi implements
 * MixedListAdapter.Item, so it supplies a layoutId resource to that adapter. It also bundles
 * nested models such as PivStationUi, PivVisibility and PivDetailHallPlatform.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.compose.ui.text.AnnotatedString
import com.quavinia.digitalfactory.appliGares.commons.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.TrafficPivStatus

/**
 * Short lower-case code strings. They are public across the program because top-level const vals
 * default to public visibility. This file never reads them itself.
 */
const val ALL = "all"
const val BUS = "bus"
const val CAR = "car"
const val GL = "gl"
const val TL = "tl"
const val RER = "rer"
const val TRAM = "tram"

/**
 * Fields marked internal are readable only inside this module, and the rest are public. status
 * keeps a Drawable in its first slot while statusCompose keeps an Int there, and lineBackground
 * and lineBackgroundColor likewise hold two forms, so a builder must fill both. As a data class,
 * equals and copy cover every constructor field, including the Drawable and the Any-typed
 * imgTrainLine.
 */
data class PivUi(
    @param:LayoutRes override val layoutId: Int,
    internal val time: String,
    internal val date: String,
    internal val departureDateTime: String,
    internal val status: Triple<Drawable, String, Int>,
    internal val statusCompose: Triple<Int, String, Int>,
    internal val trafficPivStatus: TrafficPivStatus,
    internal val colorTime: Int,
    internal val colorTextStatus: Int,
    internal val currentColor: Int,
    internal val stationName: String,
    internal val destinationsName: PivStationUi,
    internal val uic: String,
    internal val trainNumber: String,
    internal val trainType: String,
    internal val filterType: FilterPiv,
    internal val timeDelayed: String,
    internal val hallPlatform: PivDetailHallPlatform,
    internal val voieNumber: String,
    internal val trackTitle: String,
    internal val alternativeMeans: String,
    internal val trackNumber: String,
    internal val isTrackActive: Boolean,
    internal val pivVisibility: PivVisibility,
    internal val lineTextColor: Int,
    internal val lineBackground: Drawable,
    internal val lineBackgroundColor: Int,
    val isTrainCancelled: Boolean,
    val isStationCancelled: Boolean,
    val isBusCancelled: Boolean,
    val isDeparture: Boolean,
    val isGL: Boolean,
    @DrawableRes val trainTypeImg: Int,
    val imgTrainLine: Any,
    val imgTrainLetter: String,
    val missionCode: String,
    val trainMode: String,
    val isDepartureProlongation: Boolean,
    val isArrivalProlongation: Boolean,
    val stops: List<String>,
    val trainTimeDelayed: Int,
    val isLeft: Boolean,
    val trainSubStatus: String,
    val destination: String,
    val origin: String,
    val trainDetailsTitle: AnnotatedString,
    val trainLength: String,
    val dayLabel: String
) : MixedListAdapter.Item
