/*
 * Station service row data with a fixed title and description and changeable opening-hours display
 * state, drawn with item_service_station.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiHoursUi

data class StationServiceUI(
    val title: String,
    val description: String,
    var textTodayOvertures: String,
    var colorTodayOvertures: Int,
    var poiHoursUI: List<PoiHoursUi>
) :
    AbstractItem(R.layout.item_service_station)
