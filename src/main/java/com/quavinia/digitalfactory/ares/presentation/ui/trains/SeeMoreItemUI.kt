/*
 * Row model for a see-more list entry, distinguished only by its type string.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class SeeMoreItemUI(val type: String): AbstractItem(R.layout.item_piv_see_more_list)
