/*
 * Gson model holding one nullable image URL read from the url key.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.google.gson.annotations.SerializedName

data class ImageJson(
    @SerializedName("url")
    val url: String?
)
