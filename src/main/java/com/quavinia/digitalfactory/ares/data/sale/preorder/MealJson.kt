/*
 * Holds a meal in its shorter form as Gson parses it. It keeps a subset of MealDetailJson's fields
 * under the same JSON keys.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.google.gson.annotations.SerializedName

/**
 * Unlike the detail form, mealCategory here is a nested MealCategoryJson object read from
 * meal_category, not an id string.
 */
data class MealJson(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name_fr")
    val name: String?,
    @SerializedName("description_fr")
    val description: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("image")
    val image: ImageJson?,
    @SerializedName("quantity")
    val quantity: List<QuantityJson>?,
    @SerializedName("meal_category")
    val mealCategory: MealCategoryJson?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("product_type")
    val productType: String?,
    @SerializedName("is_menu")
    val isMenu: String?
)
