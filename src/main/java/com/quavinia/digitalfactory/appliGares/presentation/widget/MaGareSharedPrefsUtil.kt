/*
 * Persists each widget's station and filter choices in one private preferences file, keyed by a
 * prefix plus the widget id. saveWidgetConfig writes the four values and loadWidgetConfig reads
 * them back into a WidgetConfig.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import android.content.SharedPreferences

object MaGareSharedPrefsUtil {
    private const val PREFS_NAME =
        "com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidget"
    private const val PREF_PREFIX_KEY = "appwidget_uic"
    private const val PREF_PREFIX_NAME_KEY = "appwidget_name_uic"
    private const val PREF_PREFIX_TRAIN_TYPE_KEY = "appwidget_train_type"
    private const val PREF_PREFIX_IS_DEPARTURE_KEY = "appwidget_departure_type"

    private fun getSharedPreferences(
        context: Context,
        prefsName: String,
        mode: Int
    ): SharedPreferences = context.getSharedPreferences(prefsName, mode)


    /**
     * Save station data of the widget with id [widgetId]
     */
    internal fun saveWidgetConfig(context: Context, config: WidgetConfig, widgetId: Int) {
        val prefs = getSharedPreferences(context, PREFS_NAME, Context.MODE_PRIVATE).edit()
        // A key is a prefix plus the id. For example, widget 7 uses appwidget_uic7 and
        // appwidget_name_uic7, so each widget keeps its own entries.
        prefs.putString(PREF_PREFIX_KEY + widgetId, config.uic)
        prefs.putString(PREF_PREFIX_NAME_KEY + widgetId, config.name)
        prefs.putString(PREF_PREFIX_TRAIN_TYPE_KEY + widgetId, config.trainType)
        prefs.putBoolean(PREF_PREFIX_IS_DEPARTURE_KEY + widgetId, config.isDeparture)
        // apply writes to disk in the background, but the in-memory values change at once.
        prefs.apply()
    }

    /**
     * Load station data of the widget with id [widgetId]
     */
    internal fun loadWidgetConfig(context: Context, widgetId: Int): WidgetConfig {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val uic = prefs.getString(PREF_PREFIX_KEY + widgetId, "").orEmpty()
        val name = prefs.getString(PREF_PREFIX_NAME_KEY + widgetId, "").orEmpty()
        val trainType = prefs.getString(PREF_PREFIX_TRAIN_TYPE_KEY + widgetId, "").orEmpty()
        // A widget with nothing saved loads empty strings and isDeparture false.
        val isDeparture = prefs.getBoolean(PREF_PREFIX_IS_DEPARTURE_KEY + widgetId, false)
        return WidgetConfig(uic, name, trainType, isDeparture)
    }
}
