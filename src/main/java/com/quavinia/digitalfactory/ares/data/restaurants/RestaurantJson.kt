/*
 * Gson model of a restaurant whose JSON keys are capitalized; a missing name deserializes as null.
 */
package com.quavinia.digitalfactory.ares.data.restaurants

import com.google.gson.annotations.SerializedName

data class RestaurantJson(
    @SerializedName("RestaurantId")
    val restaurantId: Int,

    @SerializedName("RestaurantName")
    val restaurantName: String?
)
