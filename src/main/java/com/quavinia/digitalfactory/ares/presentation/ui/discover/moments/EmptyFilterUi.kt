/*
 * Holds the name, icon, text and button text for one list entry that is drawn with the moment item
 * layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class EmptyFilterUi(
    val name: String,
    val icon: Int,
    val text: String,
    val textBtn: String
) : AbstractItem(R.layout.item_list_moment)
