/*
 * Draws the start-of-composition marker icon inside a lazy list item, with a fixed 20 dp start
 * padding rather than a theme key line.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R

/**
 * As a LazyItemScope extension, it can only be used inside a lazy list item block.
 */
@Composable
fun LazyItemScope.CompositionSectionStartIcon() {
    Image(
        painter = painterResource(R.drawable.ic_start_compo),
        contentDescription = "",
        modifier = Modifier.padding(start = 20.dp),
    )
}
