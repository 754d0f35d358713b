/*
 * Gson model of two nullable colour code strings, one of them for text.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class PresentationJson(
    @SerializedName("colorCode") val colorCode: String?,
    @SerializedName("textColorCode") val textColorCode: String?
)
