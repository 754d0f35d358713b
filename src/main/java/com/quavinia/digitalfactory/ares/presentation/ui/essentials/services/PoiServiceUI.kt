/*
 * Pairs a title and description with a PointInteretUI, as an item whose layout resource is
 * item_service_poi.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

/**
 * As a data class, two instances are equal when all three constructor fields are equal.
 */
data class PoiServiceUI(
        val title: String,
        val description: String,
        val poi: PointInteretUI)
    : AbstractItem(R.layout.item_service_poi)
