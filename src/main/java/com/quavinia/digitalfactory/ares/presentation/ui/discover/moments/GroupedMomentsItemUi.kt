/*
 * Represents one moment as a single row for MixedListAdapter, carrying its text, image link, group
 * name and point-of-interest count.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

data class GroupedMomentsItemUi (
    val title : String,
    val id: Int,
    val description: String,
    val imageUrl: String,
    val categoryGroupName : String,
    val nbPoi : Int
) : MixedListAdapter.Item {
    /**
     * Every instance renders with the full moment row layout.
     */
    override val layoutId : Int = R.layout.item_moment_full
}
