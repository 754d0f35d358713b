/*
 * Home screen content: a full-size Material 3 Surface that creates a navigation controller, stores
 * it on the activity, then draws the activity's wallet screen.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

class HomeSurfaceContent(private val activity: HomeActivity): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            // rememberNavController keeps one controller across recompositions, and this
            // assignment repeats on each one.
            activity.navHostController = rememberNavController()
            activity.WalletFragmentScreen()

        }
    }
}
