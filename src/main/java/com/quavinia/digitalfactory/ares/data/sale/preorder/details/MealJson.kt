/*
 * Gson model of one meal in an order, with the French name, a nested image object and a string
 * price that toMeal parses.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import com.google.gson.annotations.SerializedName

data class MealJson(
        @SerializedName("id")
        val mealId: Int,
        @SerializedName("name_fr")
        val name: String,
        @SerializedName("image")
        val images: MealImagesJson,
        @SerializedName("price")
        val price: String,
        @SerializedName("type")
        val category: String
)
