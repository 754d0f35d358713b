package com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas

/**
 * Correspond au type de départ arrivée configuré pour le widget
 */
enum class DAChoice {
    /**
     * No departure or arrival type is set for the widget.
     */
    NONE,
    DEPARTURE,
    ARRIVAL
}
