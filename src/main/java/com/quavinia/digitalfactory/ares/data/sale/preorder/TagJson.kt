/*
 * Gson model of a coloured tag; its text property is read from the JSON key "text_fr".
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.google.gson.annotations.SerializedName

data class TagJson(
    @SerializedName("id") val id: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("text_fr") val text: String?,
    @SerializedName("text_color") val textColor: String?
)
