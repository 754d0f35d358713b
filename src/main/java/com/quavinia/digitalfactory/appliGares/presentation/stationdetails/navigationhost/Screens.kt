/*
 * Provides the bottom-bar screen list and resolves a route string back to its Screen by prefix.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

fun getMainScreens(): ArrayList<Screen> {
    return ArrayList<Screen>().apply {
        add(Screen.PivNavigation.PivRoute)
        add(Screen.WalletRoute)
        add(Screen.Navigate)
        add(Screen.Parameters)
    }
}

/**
 * The match is on each screen's full route pattern, so "NavigateScreen" resolves to Navigate.
 */
fun routeToScreen(route: String?) =
    runCatching {
        Screen.all.toList().firstOrNull {
            it.route.startsWith(route ?: "")
        }
    }.getOrNull()
