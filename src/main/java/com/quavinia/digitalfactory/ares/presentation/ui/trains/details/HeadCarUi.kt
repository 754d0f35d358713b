/*
 * The train-head row of the detail list, drawn with item_head_train; isCarFromLeft is the only
 * state it carries.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class HeadCarUi(
    val isCarFromLeft: Boolean
) : AbstractItem(R.layout.item_head_train)
