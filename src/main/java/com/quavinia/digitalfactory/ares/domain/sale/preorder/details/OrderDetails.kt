/*
 * Holds one order with its delivery point, status, short code, delivery time and meals, plus a
 * no-argument constructor that builds a placeholder value.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.details

import com.quavinia.digitalfactory.ares.commons.tools.todayZoneTime

import org.threeten.bp.ZonedDateTime

data class OrderDetails(
        val orderId: Int,
        val deliveryPointName: String,
        val deliveryPointId: Int,
        val orderStatus: String,
        val shortCode: String,
        val deliveryDateTime: ZonedDateTime,
        val meals: List<Meal>
) {

    /**
     * Sets ids to 0, strings to empty and meals to an empty list; deliveryDateTime is taken from
     * todayZoneTime() each time an instance is built, not fixed once.
     */
    constructor() : this(
            orderId = 0,
            deliveryPointName = "",
            deliveryPointId = 0,
            orderStatus = "",
            shortCode = "",
            deliveryDateTime = todayZoneTime(),
            meals = emptyList()
    )
}
