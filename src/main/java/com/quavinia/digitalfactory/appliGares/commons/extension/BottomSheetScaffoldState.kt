/*
 * Turns a bottom sheet's state into one expansion fraction, 0 when collapsed and 1 when expanded,
 * with values in between while it moves.
 */
package com.quavinia.digitalfactory.appliGares.commons.extension

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue

val BottomSheetScaffoldState.currentFraction: Float
    get() {
        val fraction = bottomSheetState.progress
        val targetValue = bottomSheetState.targetValue
        val currentValue = bottomSheetState.currentValue

        // Progress runs from the current value toward the target. So moving Collapsed to Expanded
        // at progress 0.3 gives 0.3, and moving Expanded to Collapsed at progress 0.3 gives 0.7.
        return when {
            (currentValue == BottomSheetValue.Collapsed && targetValue == BottomSheetValue.Collapsed) -> 0f
            (currentValue == BottomSheetValue.Expanded && targetValue == BottomSheetValue.Expanded) -> 1f
            (currentValue == BottomSheetValue.Collapsed && targetValue == BottomSheetValue.Expanded) -> fraction
            else -> 1f - fraction
        }
    }
