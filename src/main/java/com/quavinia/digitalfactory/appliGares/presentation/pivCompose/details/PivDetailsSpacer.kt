/*
 * Adds a fixed blank gap 150 dp high. Because of its LazyItemScope receiver, it can only be called
 * from inside a lazy list item.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.PivDetailsSpacer() {
    Spacer(modifier = Modifier.height(150.dp))
}
