/*
 * Holds one past order's id, delivery point, status, short code, delivery time and meals.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.orders

import com.quavinia.digitalfactory.ares.commons.tools.todayZoneTime
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.Meal

import org.threeten.bp.ZonedDateTime

open class OrderHistory(
    val orderId: Int,
    val deliveryPointName: String,
    val deliveryPointId: Int,
    val orderStatus: String,
    val shortCode: String,
    val deliveryDateTime: ZonedDateTime,
    val meals: List<Meal>
){
    /**
     * Defaults to zero ids, empty strings, no meals and the time that todayZoneTime() returns.
     */
    constructor(): this(0,"",0,"","",todayZoneTime(),
        emptyList()
    )
}
