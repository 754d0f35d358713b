/*
 * Compose helpers: a fading-edge mask modifier, checks for a lazy list's scroll position and
 * direction, and Dp/pixel conversions that use the current composition's density.
 */
package com.quavinia.digitalfactory.appliGares.commons.extension

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Add a [fadingEdge] to the current [Modifier] with the given [Brush].
 * The [Brush] represents the colors that will be used to create the effect. If the brush relies on
 * transparency, the resulting modifier will create a hole in the UI.
 */
fun Modifier.fadingEdge(brush: Brush): Modifier {
    // Offscreen compositing makes the DstIn blend act only on this layer's own pixels. Without it,
    // the mask would also cut into whatever is drawn beneath.
    return this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // DstIn keeps the content only where the brush is opaque, scaled by the brush's alpha,
            // so transparent parts of the brush become holes.
            drawRect(brush = brush, blendMode = BlendMode.DstIn)
        }
}

fun LazyListState.isFirstItemVisible(): Boolean {
    // first item is visible
    return !canScrollBackward
}

fun LazyListState.isLastItemVisible(): Boolean {
    // last item is visible
    return !canScrollForward
}

@Composable
fun LazyListState.isScrollingDown(): Boolean {
    // The baseline is remembered per list state, so it resets when the list state changes.
    var previousIndex by remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        derivedStateOf {
            // A change of first visible item decides the direction at once. For example, index 3
            // becoming 4 means scrolling down.
            if (firstVisibleItemIndex != previousIndex) {
                firstVisibleItemIndex > previousIndex
            } else {
                // Within the same item, the offset change decides. For example, offset 80 becoming
                // 120 gives 40 > 0, which is true; no change gives false.
                firstVisibleItemScrollOffset - previousScrollOffset > 0
            }.also {
                // Each read stores the current position as the baseline for the next comparison.
                previousIndex = firstVisibleItemIndex
                previousScrollOffset = firstVisibleItemScrollOffset
            }
        }
    }.value
}

@Composable
fun LazyListState.isScrollingUp(): Boolean {
    var previousItemIndex by remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        derivedStateOf {
            var isScrollingUp = false
            // Mirrors isScrollingDown. For example, index 5 becoming 4 is true, and the same index
            // with the offset going from 120 to 80 is also true.
            if (firstVisibleItemIndex != previousItemIndex) {
                isScrollingUp = firstVisibleItemIndex < previousItemIndex
            } else if (firstVisibleItemScrollOffset - previousScrollOffset < 0) {
                isScrollingUp = true
            }
            previousItemIndex = firstVisibleItemIndex
            previousScrollOffset = firstVisibleItemScrollOffset
            isScrollingUp
        }
    }.value
}

/**
 * Both conversions read LocalDensity, so they only work inside composition.
 */
@Composable
fun Dp.toPx(): Float = LocalDensity.current.run { toPx() }

@Composable
fun Int.toDp(): Dp = LocalDensity.current.run { toDp() }
