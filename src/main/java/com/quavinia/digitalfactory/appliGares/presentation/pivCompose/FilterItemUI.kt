package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.views.AbstractItem

/**
 * [AbstractItem] to display a filter
 */
data class FilterItemUI(
    val id: Int,
    val tag: String,
    val title: String,
    val subTitle: String,
    val icon: Int,
    val isDeparture: Boolean = true,
) : AbstractItem(R.layout.item_piv)
