/*
 * Concrete sub-category that adds searchable text, defaulting to empty; because the card list
 * follows it without a default, callers that skip the text must pass the cards by name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent

data class SubCategoryModel(
    override val parentName: String,
    override val id: String,
    override val name: String,

    val searchableText: List<String> = emptyList(),

    override val listCategories: List<CardComponent.CardPoi>
) : AbstractSubCategoryModel(parentName, id, name, listCategories)
