/*
 * Holds one meal's full detail as Gson reads it from JSON. Each property is bound to a wire key by
 * @SerializedName, so French-suffixed keys such as name_fr and allergens_fr land in unsuffixed
 * names. Nested image, quantity, tag and formula entries are parsed into ImageJson, QuantityJson,
 * TagJson and MealFormulaJson objects.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.google.gson.annotations.SerializedName

/**
 * Every field but id is nullable, so a missing key leaves null. Because Gson skips Kotlin's null
 * checks, a missing id stays 0. mealCategory keeps the meal_category_id value as a string, and
 * isMenu is a string rather than a Boolean.
 */
data class MealDetailJson(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name_fr")
    val name: String?,
    @SerializedName("description_fr")
    val description: String?,
    @SerializedName("ingredients_fr")
    val ingredients: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("image")
    val image: ImageJson?,
    @SerializedName("quantity")
    val quantity: List<QuantityJson>?,
    @SerializedName("cold")
    val cold: Boolean?,
    @SerializedName("display_index")
    val displayIndex: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("display_message")
    val displayMessage: Boolean?,
    @SerializedName("served_alone")
    val servedAlone: Boolean?,
    @SerializedName("allergens_fr")
    val allergens: String?,
    @SerializedName("meal_category_id")
    val mealCategory: String?,
    @SerializedName("info_no_gluten")
    val infoNoGluten: Boolean?,
    @SerializedName("info_no_milk")
    val infoNoMilk: Boolean?,
    @SerializedName("info_veggie")
    val infoVeggie: Boolean?,
    @SerializedName("info_vegan")
    val infoVegan: Boolean?,
    @SerializedName("info_low_calories")
    val infoLowCalories: Boolean?,
    @SerializedName("detailed_ingredients_fr")
    val detailedIngredients: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("tags")
    val tags: List<TagJson>?,
    @SerializedName("product_type")
    val productType: String?,
    @SerializedName("is_menu")
    val isMenu: String?,
    @SerializedName("meals_in_formula")
    val mealsInFormula: List<MealFormulaJson>?
)
