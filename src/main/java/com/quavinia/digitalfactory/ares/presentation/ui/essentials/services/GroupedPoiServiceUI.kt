/*
 * Holds the title, description and POIs of a page content entry with more than one POI, shown as
 * one item with the grouped POI layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

data class GroupedPoiServiceUI(
    val title: String,
    val description: String,
    val poiList: List<PointInteretUI>
) :
    AbstractItem(R.layout.item_service_poi_grouped)
