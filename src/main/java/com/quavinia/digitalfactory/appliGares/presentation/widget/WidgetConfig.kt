/*
 * Per-widget station settings that RefreshAction reads before rebuilding state and queueing work.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

data class WidgetConfig(
    val uic: String,
    val name: String,
    val trainType: String,
    val isDeparture: Boolean
)
