/*
 * Holds the French name of one meal in a formula, read from name_fr.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.google.gson.annotations.SerializedName

data class MealFormulaJson(
    @SerializedName("name_fr")
    val name: String?
)
