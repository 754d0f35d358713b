/*
 * Concrete top-level category data class that adds an integer order; its card list has no default,
 * so callers must always pass one, even an empty list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent

data class CategoryModel(
    override val id: String,
    val order: Int,
    override val name: String,
    override val listCategories: List<CardComponent.CardPoi>
) : AbstractCategoryModel(name, id, listCategories)
