/*
 * Reports whether any spoken-feedback accessibility service, such as a screen reader, is enabled.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager

fun Context.isScreenReaderOn(): Boolean {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    // A null or disabled manager returns false before any services are queried.
    if (manager?.isEnabled != true) return false

    val enabledServices =
        manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)

    return enabledServices.isNotEmpty()
}
