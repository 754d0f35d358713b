/*
 * Abstract sub-category base that adds a parent name and forwards id, name and cards to the
 * category base, so each sub-category is also a category model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent

abstract class AbstractSubCategoryModel(open val parentName: String,
                                      override val id: String,
                                      override val name: String,
                                      override val listCategories: List<CardComponent.CardPoi> = emptyList()) : AbstractCategoryModel(name, id, listCategories)
