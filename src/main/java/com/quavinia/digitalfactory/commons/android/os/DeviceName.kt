package com.quavinia.digitalfactory.commons.android.os

import android.os.Build

/**
 * Phone model as "Manufacturer Model", or the model alone when it already starts with the
 * manufacturer.
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER.orEmpty()
    val model = Build.MODEL.orEmpty()
    val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    return name.replaceFirstChar { it.uppercase() }
}
