/*
 * Implements Resources on the Hilt-injected application context, so holders of the interface can
 * read strings, text, colors and drawables without an Activity.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.ressources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AndroidResources @Inject constructor(
    @ApplicationContext private val context: Context
) : Resources {

    private val resources = context.resources

    override fun getString(id: Int): String = resources.getString(id)
    override fun getText(id: Int): CharSequence = resources.getText(id)
    override fun getString(id: Int, vararg values: Any): String =
        resources.getString(id, *values)


    /**
     * Resolves the color through ContextCompat on the application context.
     */
    override fun getColor(id: Int, vararg values: Any): Int =
        ContextCompat.getColor(context, id)


    /**
     * Drawables use the application context's theme, not any Activity theme.
     */
    override fun getDrawable(id: Int): Drawable =
        resources.getDrawable(id, context.theme)
}
