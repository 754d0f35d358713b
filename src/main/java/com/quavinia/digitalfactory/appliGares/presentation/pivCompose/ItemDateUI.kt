/*
 * A list item bound to the item_piv layout that shows a date string with an integer color.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.views.AbstractItem

data class ItemDateUI(
    val date: String,
    val color: Int
) : AbstractItem(R.layout.item_piv)
