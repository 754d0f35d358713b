/*
 * Draws the end-of-composition marker icon inside a lazy list item, indented from the start edge
 * by the keyLine2 theme spacing.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine2

/**
 * Being an extension on LazyItemScope, it can only be called from inside an item block of a lazy
 * list.
 */
@Composable
fun LazyItemScope.CompositionSectionEndIcon() {
    Image(
        painter = painterResource(R.drawable.ic_end_compo),
        contentDescription = "",
        modifier = Modifier.padding(start = keyLine2),
    )
}
