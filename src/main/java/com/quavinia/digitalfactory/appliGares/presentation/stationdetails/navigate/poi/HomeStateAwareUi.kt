/*
 * Groups the values one screen state needs: showVpsView, the Material3 bottom sheet position,
 * searched text and map mode.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import androidx.compose.material3.SheetValue

/**
 * Being a data class, it is compared and copied field by field across all four values.
 */
data class HomeStateAwareUi(
    val showVpsView: Boolean,
    val sheetState: SheetValue,
    val searchedText: SearchedText,
    val isWithMap: Boolean
)
