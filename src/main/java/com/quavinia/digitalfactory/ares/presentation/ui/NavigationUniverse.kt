/*
 * The five top-level sections the bottom navigation bar can select.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

enum class NavigationUniverse {
    ESSENTIALS, DISCOVER, SEARCH, TRAINS, SETTINGS
}
