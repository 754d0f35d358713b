/*
 * One buffet-car row for the train detail list, drawn with item_car_buffet and carrying only its
 * label text.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class BuffetCarUi(
    val text: String
) : AbstractItem(R.layout.item_car_buffet)
