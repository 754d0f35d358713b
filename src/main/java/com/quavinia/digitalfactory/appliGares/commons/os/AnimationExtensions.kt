/*
 * Fades Android views in or out with the view property animator, delays a suspending action, and
 * wraps Compose content in a box that pulses and wiggles forever. The fades animate only alpha and
 * hand an optional callback to the animator's end action. In the Compose part, a single infinite
 * transition drives both a scale value and a rotation value, and the box's modifier applies them
 * to whatever content is passed in.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import android.view.View
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import kotlinx.coroutines.delay

/**
 * Alpha animates from its current value, so the view must already be below full opacity for a
 * fade-in to show.
 */
internal fun View.fadeIn(duration: Long, onFinish: (() -> Unit)? = null) {
    this.animate()
        .setDuration(duration)
        .alpha(1f)
        .withEndAction {
            onFinish?.invoke()
        }
        .start()
}

internal fun View.fadeOut(duration: Long, onFinish: (() -> Unit)? = null) {
    this.animate()
        .setDuration(duration)
        .alpha(0f)
        .withEndAction {
            onFinish?.invoke()
        }
        .start()
}

/**
 * Waits for `duration` milliseconds and then runs `action` in the same coroutine; if the coroutine
 * is cancelled during the delay, `action` never runs.
 */
suspend fun animationActionWithDelay(duration: Long, action: suspend () -> Unit) {
    delay(duration)
    action()
}

@Composable
fun PulsatingWiggly(modifier: Modifier = Modifier, targetScale: Float = 1.3f, content: @Composable () -> Unit) {
    // Scale takes 1200 ms per full cycle (600 ms each way) and rotation takes 1600 ms per full
    // cycle, so the combined motion repeats every 4800 ms.
    val infiniteTransition = rememberInfiniteTransition()

    // Pulsation effect (scale up and down)
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = targetScale,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Wiggle effect (tilt side to side)
    val rotate by infiniteTransition.animateFloat(
        initialValue = -20f,
        targetValue = 20f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Both transforms are draw-layer effects, so layout size stays unchanged and scaled or tilted
    // content can draw past the box bounds.
    Box(modifier = modifier
        .rotate(rotate)  // Apply rotation (wiggle effect)
        .scale(scale)   // Apply scaling (pulsating effect)
    ) {
        content()
    }
}
