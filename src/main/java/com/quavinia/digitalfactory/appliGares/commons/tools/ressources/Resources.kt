/*
 * Abstracts resource lookup by id so callers need no Context, and AndroidResources backs it on
 * Android.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.ressources

import android.graphics.drawable.Drawable

interface Resources {
    fun getString(id: Int): String
    fun getText(id: Int): CharSequence
    fun getString(id: Int, vararg values: Any): String
    fun getColor(id: Int, vararg values: Any): Int
    fun getDrawable(id: Int): Drawable
}
