/*
 * Gson model of a meal category whose display text comes from the name_fr key, all fields
 * nullable.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.google.gson.annotations.SerializedName

data class MealCategoryJson(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("name_fr")
    val text: String?,
    @SerializedName("display_index")
    val displayIndex: Int?
)
