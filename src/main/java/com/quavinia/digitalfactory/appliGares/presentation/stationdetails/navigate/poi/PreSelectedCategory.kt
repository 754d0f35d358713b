/*
 * Holds a category name and sub-category id waiting to be applied; initialValue uses empty strings
 * for none.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

data class PreSelectedCategory(
    val name: String,
    val subCategoryId: String,
) {
    companion object {
        val initialValue: PreSelectedCategory = PreSelectedCategory(name = "", subCategoryId = "")
    }
}
