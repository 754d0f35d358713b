/*
 * Declares the lookups by resource id that callers need without holding an Android Context;
 * AndroidResources supplies them.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.ressources

import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Exposes a subset of [android.content.res.Resources].
 *
 */
interface Resources {
    fun getString(@StringRes id: Int): String
    fun getText(@StringRes id: Int): CharSequence
    /**
     * Values are positional format arguments for the string resource.
     */
    fun getString(@StringRes id: Int, vararg values: Any?): String
    fun getColor(@ColorRes id: Int, vararg values: Any?): Int
    fun getDrawable(@DrawableRes id: Int): Drawable
}
