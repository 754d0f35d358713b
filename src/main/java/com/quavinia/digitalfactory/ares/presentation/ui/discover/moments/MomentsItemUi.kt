/*
 * Row model for the moments list: a titled category group that holds its points of interest and is
 * drawn with the moment item layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

data class MomentsItemUi(
    val title: String,
    val description: String,
    val categoryGroupName: String,
    val listPoi: List<PoiUi>
) : MixedListAdapter.Item {
    override val layoutId: Int = R.layout.item_moment
}
