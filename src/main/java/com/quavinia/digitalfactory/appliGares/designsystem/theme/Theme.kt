/*
 * Supplies the app theme: EnGareTheme makes the status bar transparent with dark icons through the
 * Accompanist system UI controller, then wraps its content in MaterialTheme with the light colour
 * scheme and the shared typography.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

private val DarkColorScheme =
    darkColorScheme(
        primary = purple80,
        secondary = purpleGrey80,
        tertiary = pink80,
        background = Color.White
    )

/**
 * Background and surface are both white, so content drawn under this scheme sits on white.
 */
private val LightColorScheme =
    lightColorScheme(
        primary = primary,
        secondary = secondary,
        tertiary = pink40,
        background = Color.White,
        surface = Color.White,
    )

@Composable
fun EnGareTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable() () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // This runs again on every recomposition of EnGareTheme, and dark icons stay readable against
    // the white background.
    systemUiController.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = true,
    )
    // The colour scheme is always LightColorScheme, whatever darkTheme and dynamicColor are set
    // to.
    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = typography,
        content = content
    )
}
