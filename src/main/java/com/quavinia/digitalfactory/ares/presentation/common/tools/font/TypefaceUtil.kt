/*
 * Loads a typeface from an asset file and uses reflection to write it into a static field of
 * Typeface chosen by name, so later reads of that field return the custom font; any failure is
 * only logged.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.font

import android.content.Context
import android.graphics.Typeface

import com.quavinia.digitalfactory.ares.commons.tools.Logger

object TypefaceUtil {

    fun overrideFont(context: Context, defaultFontNameToOverride: String, customFontFileNameInAssets: String) {
        try {
            val customFontTypeface = Typeface.createFromAsset(context.assets, customFontFileNameInAssets)

            val defaultFontTypefaceField = Typeface::class.java.getDeclaredField(defaultFontNameToOverride)
            defaultFontTypefaceField.isAccessible = true
            // The receiver is null because the target field is static.
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            Logger.e("Can not set custom font $customFontFileNameInAssets instead of $defaultFontNameToOverride")
        }
    }
}
