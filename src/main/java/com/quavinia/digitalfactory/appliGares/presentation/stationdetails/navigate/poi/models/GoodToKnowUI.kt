/*
 * Pairs an Int icon value with a display name string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

data class GoodToKnowUI(
    val icon: Int,
    val name: String,
)
