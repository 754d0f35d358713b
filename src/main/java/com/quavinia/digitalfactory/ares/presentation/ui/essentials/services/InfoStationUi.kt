/*
 * Describes one info-station entry for a list: its text, link, image, icon and animation
 * addresses, and a published flag, bound to the info-station moment row layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class InfoStationUi(
    val title: String,
    val description: String,
    val url: String,
    val imageUrl: String,
    val iconUrl: String,
    val lottieFileUrl: String,
    val published: Boolean
) : AbstractItem(R.layout.item_info_station_moment)
