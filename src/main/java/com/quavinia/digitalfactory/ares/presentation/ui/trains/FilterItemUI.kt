/*
 * Immutable row model for a filter list entry, bound to the filter list item layout through
 * AbstractItem; data class equality compares all six fields.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.graphics.drawable.Drawable

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class FilterItemUI(val id: Int,
                        val tag : String,
                        val title: String,
                        val subTitle: String,
                        val icon: Drawable,
                        val isChecked: Boolean): AbstractItem(R.layout.item_piv_filter_list)
