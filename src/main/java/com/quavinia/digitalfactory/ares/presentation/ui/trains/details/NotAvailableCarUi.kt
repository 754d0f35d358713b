/*
 * Adapter item for a car whose number is shown but marked not available, drawn with its own
 * layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class NotAvailableCarUi(val text: String) : AbstractItem(R.layout.item_car_not_available)
