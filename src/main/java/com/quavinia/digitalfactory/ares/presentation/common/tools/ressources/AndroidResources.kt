/*
 * Answers resource lookups through the Context's Resources and ContextCompat, letting callers
 * depend on the Resources interface instead of a Context.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.ressources

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Android implementation of [Resources] Tool.
 *
 */
class AndroidResources(
    private val context: Context
) : Resources {

    private val resources: android.content.res.Resources = context.resources

    override fun getString(@StringRes id: Int): String =
        resources.getString(id)

    override fun getText(@StringRes id: Int): CharSequence =
        resources.getText(id)

    /**
     * Values fill the string's format arguments: "%1$d items" with 3 gives "3 items".
     */
    override fun getString(@StringRes id: Int, vararg values: Any?): String =
        resources.getString(id, *values)

    override fun getColor(@ColorRes id: Int, vararg values: Any?): Int =
        ContextCompat.getColor(context, id)

    /**
     * Resolved against the context's current theme, so themed attributes take its values.
     */
    override fun getDrawable(@DrawableRes id: Int): Drawable =
        resources.getDrawable(id, context.theme)
}
