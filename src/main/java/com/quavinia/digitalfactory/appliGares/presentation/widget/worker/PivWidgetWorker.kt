package com.quavinia.digitalfactory.appliGares.presentation.widget.worker

/**
 * Changing one of these key strings changes which stored value is read.
 */
private const val KEY_UIC = "uic"

private const val KEY_STATION_NAME = "stationName"

private const val KEY_APP_WIDGET_ID = "appWidgetId"

private const val KEY_FILTER_TYPE = "filterType"

private const val KEY_IS_DEPARTURE = "isDeparture"
