package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

/**
 * Available car drawn with item_car; the text is the car number.
 */
data class CarUi(val number: String) : AbstractItem(R.layout.item_car)
