/*
 * Maps order-history JSON into domain order details and meals, filling in fallbacks for missing
 * image URLs and missing status text.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import com.quavinia.digitalfactory.ares.commons.tools.toZonedDateTime
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.Meal
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.OrderDetails

fun MealHistoryJson.toMeal(): Meal =
        Meal(mealId,
                name,
                images.imageUrl ?: images.realImageUrl ?: "",
                price.toDouble(),
                0,
                category,
                1)

// Identical meals are merged into one entry whose quantity is the number of occurrences
fun OrderHistoryJson.toOderHistory(): OrderDetails =
        OrderDetails(orderId = orderId,
                deliveryPointName = deliveryPoint.deliveryPointName,
                deliveryPointId = deliveryPoint.deliveryPointId,
                deliveryDateTime = deliveryDateTime.toZonedDateTime(),
                orderStatus = orderStatus?.status ?: "",
                shortCode = shortCode,
                meals = meals.groupBy { it.mealId }.entries
                            .map { it.value.first().toMeal().copy(count = it.value.size) })
