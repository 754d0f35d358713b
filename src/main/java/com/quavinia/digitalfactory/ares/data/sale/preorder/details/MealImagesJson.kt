/*
 * Gson model of a meal's image links; either field may be null or absent.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import com.google.gson.annotations.SerializedName

data class MealImagesJson(
        @SerializedName("url")
        val imageUrl: String?,
        @SerializedName("real_url")
        val realImageUrl: String?
)
