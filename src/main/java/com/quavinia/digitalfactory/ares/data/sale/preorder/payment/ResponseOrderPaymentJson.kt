/*
 * Successful create-order reply, holding the payment page url read from JSON.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.payment

import com.google.gson.annotations.SerializedName

data class ResponseOrderPaymentJson(
    @SerializedName("payment_page_url")
    val url: String
)
