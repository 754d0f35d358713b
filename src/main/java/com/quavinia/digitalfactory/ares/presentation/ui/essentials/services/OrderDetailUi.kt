/*
 * Holds one order in display form for a mixed list, with the delivery time as a ZonedDateTime and
 * the meals already converted to MealUi.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.MealUi
import org.threeten.bp.ZonedDateTime

data class OrderDetailUi(
    val orderId: Int,
    val deliveryPointName: String,
    val deliveryPointId: Int,
    val orderStatus: String,
    val shortCode: String,
    val deliveryDateTime: ZonedDateTime,
    val meals: List<MealUi>
) : MixedListAdapter.Item {
    /**
     * Tells the mixed adapter which row layout renders this item.
     */
    override val layoutId: Int = R.layout.item_order_detail
}
