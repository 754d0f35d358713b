package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/**
 * A modifier that reports size changes, with width and height never below zero.
 *
 * @param onSizeChanged called with the new size of the composable
 */
@Stable
@Composable
fun Modifier.onSizeChangedAnimation(onSizeChanged: (size: IntSize) -> Unit): Modifier =
    this.onSizeChanged(
        remember(onSizeChanged) {
            { size: IntSize ->
                onSizeChanged(
                    IntSize(
                        width = size.width.coerceAtLeast(0),
                        height = size.height.coerceAtLeast(0),
                    ),
                )
            }
        },
    )
