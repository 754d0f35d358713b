package com.quavinia.digitalfactory.appliGares.testing

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.quavinia.digitalfactory.appliGares.R

/**
 * The app's res/ is not in the build yet: this context answers the app's own resource ids from
 * the committed R class, strings by their resource name, colours and drawables with one colour.
 */
class AppResourcesContext(base: Context) : ContextWrapper(base) {

    private val names: Map<Int, String> = R.string::class.java.fields.associate { it.getInt(null) to it.name }

    @Suppress("DEPRECATION")
    private val appResources = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
        override fun getString(id: Int): String = names[id] ?: base.resources.getString(id)
        override fun getString(id: Int, vararg formatArgs: Any?): String =
            names[id]?.let { name -> (listOf(name) + formatArgs.map { it.toString() }).joinToString(" ") }
                ?: base.resources.getString(id, *formatArgs)
        override fun getText(id: Int): CharSequence = getString(id)
        override fun getColor(id: Int, theme: Theme?): Int = COLOUR
        override fun getDrawable(id: Int, theme: Theme?): Drawable = ColorDrawable(COLOUR)
    }

    override fun getResources(): Resources = appResources

    companion object {
        const val COLOUR = 0xFF0088CE.toInt()
    }
}
