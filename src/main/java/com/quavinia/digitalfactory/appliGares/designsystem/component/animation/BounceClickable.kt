/*
 * Adds press feedback to any element: while a pointer is down the element is drawn at the given
 * scale, and it animates back to full size on release. One variant reports when the press starts
 * and ends. The other reports a tap or a long press and gives the same feedback. Both use
 * composed, so each element keeps its own pressed flag. Both use rememberUpdatedState, so the
 * pointer handler, which is started once, calls the newest callbacks.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.animation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

private const val DEFAULT_BOUNCE_SCALE = 0.9f

/**
 * Shrinks the element to [scale] while it is pressed: [start] runs when the press begins and [end]
 * when it ends.
 */
fun Modifier.bounceClickable(
    scale: Float = DEFAULT_BOUNCE_SCALE,
    start: () -> Unit,
    end: () -> Unit,
): Modifier = composed {
    var pressed by remember { mutableStateOf(false) }
    // The scale animates toward its target instead of jumping: with the default, a press moves it
    // from 1 to 0.9 and a release moves it back to 1.
    val currentScale by animateFloatAsState(if (pressed) scale else 1f, label = "bounce")
    // pointerInput is keyed on Unit and is not restarted on recomposition, so the callbacks are
    // read through these states to reach the latest lambdas.
    val currentStart by rememberUpdatedState(start)
    val currentEnd by rememberUpdatedState(end)
    // Scaling in graphicsLayer applies at draw time, so the element's layout size and its
    // neighbours do not move.
    graphicsLayer {
        scaleX = currentScale
        scaleY = currentScale
    }.pointerInput(Unit) {
        // tryAwaitRelease returns on both release and cancellation, so pressed is reset and end
        // runs even when the gesture is cancelled.
        detectTapGestures(onPress = {
            pressed = true
            currentStart()
            tryAwaitRelease()
            pressed = false
            currentEnd()
        })
    }
}

/**
 * Shrinks the element to [scale] while it is pressed; a tap runs [onClick], a long press
 * [onLongClick].
 */
fun Modifier.bounceClickable(
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    scale: Float = DEFAULT_BOUNCE_SCALE,
): Modifier = composed {
    var pressed by remember { mutableStateOf(false) }
    val currentScale by animateFloatAsState(if (pressed) scale else 1f, label = "bounce")
    val currentOnClick by rememberUpdatedState(onClick)
    val currentOnLongClick by rememberUpdatedState(onLongClick)
    graphicsLayer {
        scaleX = currentScale
        scaleY = currentScale
    }.pointerInput(Unit) {
        // onPress runs for every press and only drives the scale; for one press, detectTapGestures
        // calls either onTap or onLongPress, not both.
        detectTapGestures(
            onPress = {
                pressed = true
                tryAwaitRelease()
                pressed = false
            },
            onTap = { currentOnClick() },
            onLongPress = { currentOnLongClick() },
        )
    }
}
