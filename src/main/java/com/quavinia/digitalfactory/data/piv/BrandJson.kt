/*
 * Gson model pairing nullable pictoUrl and label strings for a brand.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class BrandJson(
    @SerializedName("pictoUrl")
    val pictoUrl: String?,
    @SerializedName("label")
    val label: String?,
)
