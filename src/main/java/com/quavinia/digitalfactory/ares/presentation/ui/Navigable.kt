package com.quavinia.digitalfactory.ares.presentation.ui

/**
 * Contract to be implemented by any [android.content.Context] if
 * willing to perform activity navigation.
 */
interface Navigable {
    /**
     * Router that the goTo extensions in RouterKt delegate to.
     */
    val router: Router
}
