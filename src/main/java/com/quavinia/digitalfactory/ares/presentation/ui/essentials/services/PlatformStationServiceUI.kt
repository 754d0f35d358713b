/*
 * Carries the title and description of a platform station service row, tied to its layout through
 * AbstractItem.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class PlatformStationServiceUI(
    val title: String,
    val description: String
) : AbstractItem(R.layout.item_service_platform_station)
