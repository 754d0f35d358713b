/*
 * Turns Gson meal models into domain objects, filling each absent value with a default: empty
 * strings and lists, zero numbers and false flags. Nested quantities, tags and categories go
 * through their own mappers below. The string isMenu becomes true only when it is exactly "true",
 * so "True" or null both give false.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.quavinia.digitalfactory.ares.domain.sale.preorder.Meal
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealCategory
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealDetail
import com.quavinia.digitalfactory.ares.domain.sale.preorder.Quantity
import com.quavinia.digitalfactory.ares.domain.sale.preorder.Tag

/**
 * A missing category becomes MealCategory(0, "", "", 0), the same values toMealCategory produces
 * when every field of a category json is null.
 */
fun MealJson.toMeal() = Meal(
    id = this.id,
    name = this.name.orEmpty(),
    description = this.description.orEmpty(),
    price = this.price ?: 0.0,
    image = this.image?.url.orEmpty(),
    quantity = this.quantity?.map { it.toQuantity() } ?: emptyList(),
    mealCategory = this.mealCategory?.toMealCategory() ?: MealCategory(0, "", "", 0),
    type = this.type.orEmpty(),
    productType = this.productType.orEmpty(),
    isMenu = this.isMenu == "true"
)

/**
 * Unlike toMeal, the category stays plain text here, and meals in the formula are reduced to their
 * names, with a missing name becoming an empty string.
 */
fun MealDetailJson.toMealDetail() = MealDetail(
    id = this.id,
    name = this.name.orEmpty(),
    description = this.description.orEmpty(),
    ingredients = this.ingredients.orEmpty(),
    price = this.price ?: 0.0,
    date = this.date.orEmpty(),
    image = this.image?.url.orEmpty(),
    quantity = this.quantity?.map { it.toQuantity() } ?: emptyList(),
    cold = this.cold ?: false,
    displayIndex = this.displayIndex ?: 0,
    message = this.message.orEmpty(),
    displayMessage = this.displayMessage ?: false,
    servedAlone = this.servedAlone ?: false,
    allergens = this.allergens.orEmpty(),
    mealCategory = this.mealCategory.orEmpty(),
    infoNoGluten = this.infoNoGluten ?: false,
    infoNoMilk = this.infoNoMilk ?: false,
    infoVeggie = this.infoVeggie ?: false,
    infoVegan = this.infoVegan ?: false,
    infoLowCalories = this.infoLowCalories ?: false,
    detailedIngredients = this.detailedIngredients.orEmpty(),
    type = this.type.orEmpty(),
    tags = this.tags?.map { it.toTag() } ?: emptyList(),
    productType = this.productType.orEmpty(),
    isMenu = this.isMenu == "true",
    mealInFormula = this.mealsInFormula?.map { it.name.orEmpty() } ?: emptyList()
)


/**
 * For example, a quantity json with poleId, value and message all null maps to Quantity("", 0,
 * "").
 */
fun QuantityJson.toQuantity() = Quantity(
    poleId = poleId.orEmpty(),
    value = value ?: 0,
    message = message.orEmpty()
)

fun TagJson.toTag() = Tag(
    id = id.orEmpty(),
    color = color.orEmpty(),
    text = text.orEmpty()
)

fun MealCategoryJson.toMealCategory() = MealCategory(
    id = id ?: 0,
    tag = tag.orEmpty(),
    text = text.orEmpty(),
    displayIndex = displayIndex ?: 0
)
