/*
 * Request body for creating a pre-order. Gson writes each property under its annotated name, so
 * renaming a property leaves the JSON unchanged.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.payment

import com.google.gson.annotations.SerializedName

data class PaymentJson(
    @SerializedName("time")
    val localDate: String,
    @SerializedName("meals")
    val cartMealsList: List<MealJson>,
    @SerializedName("place_id")
    val placeId: Int,
    @SerializedName("success_redirect_url")
    val onSuccess: String,
    @SerializedName("error_redirect_url")
    val onError: String
)
