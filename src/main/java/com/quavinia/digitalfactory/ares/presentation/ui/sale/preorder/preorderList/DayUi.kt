package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

/**
 * A pre-order day: its name, its date, whether it is open, and its delivery hours (the mapping
 * fills them under deliveryPointsIds, the date pickers read them as [hours]).
 */
data class DayUi(
    val name: String,
    val date: String,
    val available: Boolean,
    val deliveryPointsIds: List<String>
) {
    val hours: List<String>
        get() = deliveryPointsIds
}
