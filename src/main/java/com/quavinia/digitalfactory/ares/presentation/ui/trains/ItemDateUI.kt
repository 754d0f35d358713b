/*
 * Row model carrying a single date string, rendered with the date item layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class ItemDateUI(val date: String): AbstractItem(R.layout.item_piv_date)
