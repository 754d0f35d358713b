/*
 * Fully expands a given SheetState directly, unlike expandBottomSheet, which reaches it through a
 * scaffold.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun expandSheet(sheetState: SheetState) = sheetState.expand()
