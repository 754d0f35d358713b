/*
 * Abstract base for category models, holding a name, an id and a list of point-of-interest cards
 * that defaults to empty; subclasses override all three as open properties.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent

abstract class AbstractCategoryModel(
    open val name: String,

    open val id: String,

    open val listCategories: List<CardComponent.CardPoi> = emptyList(),
)
