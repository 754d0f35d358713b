package com.quavinia.digitalfactory.ares.presentation.ui.discover.poi

import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.PoiUi

/**
 * List de POI associés à un Moment pour une station donnée
 */
data class MomentPoiUi(
        val poiCounts: Int,
        val momentDescription: String,
        val categoryGroupName: String,
        val poiList: List<PoiUi>,
        val imageUrl: String
)
