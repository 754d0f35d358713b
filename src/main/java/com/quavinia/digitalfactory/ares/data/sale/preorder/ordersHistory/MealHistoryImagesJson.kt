/*
 * Gson model of a meal's two image URLs, either of which may be null.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import com.google.gson.annotations.SerializedName

data class MealHistoryImagesJson(@SerializedName("url") val imageUrl: String?,
                                 @SerializedName("real_url") val realImageUrl: String?)
