package com.garviro.sdk.core.navigation.manager

import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.info.NavigationInfo

/**
 * Every callback has an empty default body, so an implementation overrides only the events it
 * needs. onNavigationFailed is the only one that receives an error instead of a Navigation.
 */
interface NavigationManagerListener {

    /**
     * Called when the information of the active navigation has changed.
     */

    fun onNavigationInfoChanged(info: NavigationInfo) { }

    /**
     * Called when a navigation starts.
     */

    fun onNavigationStarted(navigation: Navigation) { }

    /**
     * Called when a navigation stops.
     */

    fun onNavigationStopped(navigation: Navigation) { }

    /**
     * Called when a navigation arrives at its destination.
     */

    fun onArrivedAtDestination(navigation: Navigation) { }

    /**
     * Called when a navigation fails.
     */

    fun onNavigationFailed(error: Throwable) { }

    /**
     * Called when a navigation is recalculated.
     */

    fun onNavigationRecalculated(navigation: Navigation) { }

}

/**
 * Creates an instance of [NavigationManagerListener] using the provided lambda functions.
 *
 * @param onInfoChanged Called when the information of the active navigation has changed.
 * @param onStarted Called when a navigation starts.
 * @param onStopped Called when a navigation stops.
 * @param onArrived Called when a navigation arrives at its destination.
 * @param onFailed Called when a navigation fails.
 * @param onRecalculated Called when a navigation is recalculated.
 */
fun NavigationManagerListener(
    onInfoChanged: (navigationInfo: NavigationInfo) -> Unit,
    onStarted: ((navigation: Navigation) -> Unit)? = null,
    onStopped: ((navigation: Navigation) -> Unit)? = null,
    onArrived: ((navigation: Navigation) -> Unit)? = null,
    onFailed: ((error: Throwable) -> Unit)? = null,
    onRecalculated: ((navigation: Navigation) -> Unit)? = null,
): NavigationManagerListener {
    // onInfoChanged is the only required lambda, and every other one defaults to null. A null
    // lambda makes its event a no-op through the safe call.
    return object : NavigationManagerListener {
        /**
         * Forwarded without a null check because onInfoChanged is non-nullable.
         */
        override fun onNavigationInfoChanged(info: NavigationInfo) {
            onInfoChanged(info)
        }

        override fun onNavigationStarted(navigation: Navigation) {
            onStarted?.invoke(navigation)
        }

        override fun onNavigationStopped(navigation: Navigation) {
            onStopped?.invoke(navigation)
        }

        override fun onArrivedAtDestination(navigation: Navigation) {
            onArrived?.invoke(navigation)
        }

        override fun onNavigationFailed(error: Throwable) {
            onFailed?.invoke(error)
        }

        override fun onNavigationRecalculated(navigation: Navigation) {
            onRecalculated?.invoke(navigation)
        }
    }
}
