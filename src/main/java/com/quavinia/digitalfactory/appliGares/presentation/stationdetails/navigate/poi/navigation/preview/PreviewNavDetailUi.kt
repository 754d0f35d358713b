/*
 * Holds the text and level data of a navigation detail view, passes the shared fields to
 * AbstractDetailUi and adds elevator-only and multi-floor flags of its own.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.AbstractDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUi

/**
 * The superclass takes its arguments by position in a different order from this constructor, with
 * arrivalTime before distance and distanceAccess, so a change to either list must keep the names
 * matched.
 */
data class PreviewNavDetailUi(
    override val poiName: String,
    override val duration: String,
    override val currentLevel: Float,
    override val levels: List<Float>,
    override val distance: String,
    override val distanceAccess: String,
    val isElevatorOnly:Boolean,
    val isMultiFloor:Boolean,
    override val arrivalTime: String,
    override val steps: List<StepsUi>
) : AbstractDetailUi(
    poiName,
    duration,
    currentLevel,
    levels,
    arrivalTime,
    distance,
    distanceAccess,
    steps
){
    companion object{
        /**
         * Neither companion value has levels or steps; previewValue differs by its filled texts
         * and by isMultiFloor being true.
         */
        val initialValue = PreviewNavDetailUi("","",0f, emptyList(),"","",false,false,"", emptyList())
        val previewValue = PreviewNavDetailUi("lfhnejkfhenedneu doiehdiehde eljneldnzdmkln","djdeld",0f, emptyList(),"cjlendjcl","",false,true,"23h34", emptyList())
    }

}
