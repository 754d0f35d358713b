/*
 * Holds two shared composable lambdas for the time picker: the standard bottom sheet drag handle
 * and a 5 dp gap for lazy list items.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the time picker.
internal object ComposableSingletonsPivTimePickerKt {
    internal var lambda1: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * The LazyItemScope receiver means it fits only where lazy list item content is expected.
     */
    internal var lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(5.dp))
    }
}
