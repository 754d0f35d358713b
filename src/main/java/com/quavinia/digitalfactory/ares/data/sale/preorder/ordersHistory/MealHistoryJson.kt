/*
 * Gson model of one meal line in a past order; the price arrives as a string, and the mapping
 * merges lines that share an id.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import com.google.gson.annotations.SerializedName

data class MealHistoryJson(@SerializedName("id") val mealId: Int,
                           @SerializedName("name_fr") val name: String,
                           @SerializedName("image") val images: MealHistoryImagesJson,
                           @SerializedName("price") val price: String,
                           @SerializedName("type") val category: String)
