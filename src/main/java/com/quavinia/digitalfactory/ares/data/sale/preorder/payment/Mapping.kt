/*
 * Builds the create-order request JSON from a PaymentOrder and turns either reply into a
 * ResponseOrderPayment: a success body gives the payment url, and an error body gives the message.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.payment

import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.MealId
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PaymentOrder
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.ResponseOrderPayment
import okhttp3.ResponseBody
import org.json.JSONObject

fun PaymentOrder.toPaymentOrderJson(): PaymentJson {
    // Both redirect URLs are fixed constants and are not taken from the order.
    return PaymentJson(
        localDate = localDate,
        cartMealsList = cartMealsList.map { it.toMealJson() },
        placeId = placeId,
        onSuccess = "https://bbg_success",
        onError = "https://bbg_fail"
    )
}

fun MealId.toMealJson(): MealJson = MealJson(id = this.id)

fun ResponseOrderPaymentJson.toResponseOrderPayment(): ResponseOrderPayment =
    ResponseOrderPayment(url = url)

/**
 * The url stays empty. Reading string() uses up the body, and a body that is not JSON or has no
 * error key throws JSONException.
 */
fun ResponseBody.toResponseOrderPayment(): ResponseOrderPayment =
    ResponseOrderPayment(url = "", error = JSONObject(string()).getString("error"))
