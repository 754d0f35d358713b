/*
 * Converts Gson order models into domain OrderDetails and Meal values. toOderDetails copies the
 * order fields, flattens the delivery point, parses the date string with toZonedDateTime, keeps
 * only the status text, and builds meals through toMeal. For meal ids 3, 5, 3, the result is meal
 * 3 with count 2, then meal 5 with count 1, each built from its first occurrence.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import com.quavinia.digitalfactory.ares.commons.tools.toZonedDateTime
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.Meal
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.OrderDetails

// Identical meals are merged into one entry whose count is the number of occurrences.
fun OrderDetailJson.toOderDetails() =
        OrderDetails(
                orderId = orderId,
                deliveryPointName = deliveryPoint.deliveryPointName,
                deliveryPointId = deliveryPoint.deliveryPointId,
                deliveryDateTime = deliveryDateTime.toZonedDateTime(),
                orderStatus = orderStatus.status,
                shortCode = shortCode,
                meals = meals.groupBy { it.mealId }.map { it.value.first().toMeal().copy(count = it.value.size) }
        )


fun MealJson.toMeal() = Meal(
        mealId,
        name,
        images.imageUrl ?: images.realImageUrl ?: "",
        price.toDouble(),
        0,
        category,
        1
)
