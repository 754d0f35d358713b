/*
 * Reports a Xiaomi device when either the manufacturer or the brand matches, ignoring case.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.helpers

import android.os.Build

internal object Device {
    fun isXiaomi(): Boolean {
        return (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) ||
                Build.BRAND.equals("Xiaomi", ignoreCase = true))
    }
}
