/*
 * Defines navigation failures as a Throwable subclass with ready-made instances in the companion
 * object. Only the recalculation failure is built on each call, so that it can carry its cause.
 */
package com.garviro.sdk.core.navigation

class NavigationError(message: String, cause: Throwable? = null) : Throwable(message, cause) {
    companion object {
        fun failedToRecalculateNavigation(cause: Throwable) = NavigationError(
            "Failed to recalculate navigation", cause
        )

        /**
         * Shared single instances: every reference returns the same object, so its stack trace is
         * the one captured when the companion was initialized.
         */
        val failedToRetrieveUserLocation = NavigationError(
            "Failed to retrieve user location to start navigation. Make sure that location manager is working normally"
        )

        val failedToRemoveNavigation = NavigationError("Failed to remove navigation")

        val failedToAddNavigation = NavigationError("Failed to add navigation")

        val navigationAlreadyExists = NavigationError(
            "Failed to start navigation because there is another active navigation. Please stop currently active navigation before starting the new one"
        )

        val noActiveNavigation = NavigationError(
            "Failed to stop navigation because there is no active navigation"
        )
    }
}
