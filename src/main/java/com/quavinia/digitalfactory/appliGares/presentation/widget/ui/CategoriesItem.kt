/*
 * Pairs a FilterPiv with a DirectionAvailability that can be reassigned later.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv

data class CategoriesItem(
    val filterPiv: FilterPiv,
    var direction: DirectionAvailability,
)
