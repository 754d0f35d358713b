/*
 * Opens a web page in a Custom Tab styled for the app: its primary colour tints the toolbar, the
 * page title shows, and the address bar hides on scroll.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.loyalty

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.quavinia.digitalfactory.appliGares.R

fun Context.startCustomTabs(url: String) {
    val customTabsIntent = CustomTabsIntent.Builder()
        .setUrlBarHidingEnabled(true)
        .setShowTitle(true)
        .setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
        .setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build()
        )
        .setCloseButtonPosition(2)
        .setToolbarCornerRadiusDp(10)
        .build()

    // The receiver Context supplies the animations and toolbar colour above and is also the one
    // that starts the tab.
    customTabsIntent.launchUrl(this, Uri.parse(url))
}
