/*
 * Creates a new NavigationMapManager on every call, with nothing cached.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

internal object NavigationMapManagerFactory : () -> NavigationMapManager {
    override fun invoke() = NavigationMapManager()
}
