/*
 * Modifier extensions that paint a light-gray diagonal gradient behind content while it loads,
 * with the gradient's end point moving back and forth. shimmerLoadingAnimation wraps the
 * composable shimmerBrush in composed and applies it as a shaped background.
 * shimmerLoadingAnimationWithAlpha adds 14 dp rounded corners and hides the content. When
 * isLoading is false, the brush is transparent.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun Modifier.shimmerLoadingAnimationWithAlpha(isLoading: Boolean = true): Modifier {
    // Alpha is 0 while loading, which hides the content drawn after the background, and 1
    // otherwise.
    val contentAlpha = if (isLoading) 0f else 1f
    // The shimmer background stays visible while the content behind the alpha layer is hidden
    return this
        .shimmerLoadingAnimation(
            isLoading = isLoading,
            shape = RoundedCornerShape(14.dp)
        )
        .alpha(contentAlpha)
}

fun Modifier.shimmerLoadingAnimation(
    isLoading: Boolean = true,
    targetValue: Float = 1300f,
    shape: RoundedCornerShape = RoundedCornerShape(0.dp)
): Modifier {
    // composed is needed because shimmerBrush is @Composable and remembers a transition, so each
    // modified element gets its own animation state.
    return composed {
        val brush = shimmerBrush(
            isLoading = isLoading,
            targetValue = targetValue
        )
        background(
            brush = brush,
            shape = shape
        )
    }
}

@Composable
private fun shimmerBrush(isLoading: Boolean = true, targetValue: Float): Brush {
    return if (isLoading) {
        // The outer stops at 0.6 alpha and the middle stop at 0.2 give a lighter band between two
        // darker edges.
        val colors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f)
        )
        // The transition exists only in the loading branch, so after isLoading turns false and
        // back to true, the sweep starts again from 0.
        val transition = rememberInfiniteTransition(label = "")
        // Animates gradientEnd from 0 to targetValue in 900 ms, then back again in reverse. With the
        // default 1300f, the gradient end slides between (0,0) and (1300,1300) along the diagonal,
        // so the lighter band sweeps back and forth.
        val gradientEnd by transition.animateFloat(
            initialValue = 0f,
            targetValue = targetValue,
            animationSpec = infiniteRepeatable(
                animation = tween(900),
                repeatMode = RepeatMode.Reverse
            ),
            label = "",
        )
        Brush.linearGradient(
            colors = colors,
            start = Offset(0f, 0f),
            end = Offset(gradientEnd, gradientEnd),
        )
    } else {
        // Both colors are transparent and the offsets are zero, so nothing visible is drawn while
        // the function still returns a Brush.
        Brush.linearGradient(
            listOf(Color.Transparent, Color.Transparent),
            start = Offset.Zero,
            end = Offset.Zero
        )
    }
}
