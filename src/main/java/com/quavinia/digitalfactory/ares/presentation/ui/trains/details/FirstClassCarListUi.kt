/*
 * A first-class row for the train detail list, drawn with item_list_car_first_class, holding a
 * label and the first-class cars it lists.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class FirstClassCarListUi(
    val text: String,
    val list: List<FirstClassCarUi>
): AbstractItem(R.layout.item_list_car_first_class)
