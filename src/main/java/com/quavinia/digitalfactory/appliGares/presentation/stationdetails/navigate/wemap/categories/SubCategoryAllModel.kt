/*
 * Concrete sub-category data class with exactly the parent-name, id, name and card fields of its
 * base, adding nothing; the card list must be supplied.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent

data class SubCategoryAllModel(
    override val parentName: String,
    override val id: String,
    override val name: String,
    override val listCategories: List<CardComponent.CardPoi>
) : AbstractSubCategoryModel(parentName, id, name, listCategories)
