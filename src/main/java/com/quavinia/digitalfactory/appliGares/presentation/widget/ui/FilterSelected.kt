/*
 * Holds a chosen category string with its DAChoice direction; both fields are read-only.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas.DAChoice

data class FilterSelected(
    val category: String,
    val direction: DAChoice,
)
