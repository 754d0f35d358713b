/*
 * Holds two reusable composable lambdas for the update-news bottom sheet: the standard Material 3
 * drag handle, and the button's label text styled and padded from the design system.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

/**
 * The opt-in is required because BottomSheetDefaults is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val updateNewsDragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
}

/**
 * The RowScope receiver lets this lambda be passed directly as a button content slot, and the
 * label comes from string resources.
 */
internal val updateNewsButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.new_updates_btn),
        modifier = Modifier.padding(top = spacingSm, bottom = spacingSm),
        style = typography.bodyMedium
    )
}
