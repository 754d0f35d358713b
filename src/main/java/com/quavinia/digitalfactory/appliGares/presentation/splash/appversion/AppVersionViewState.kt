/*
 * Three flags for the app version check, each defaulting to false.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash.appversion

data class AppVersionViewState(
    val isLoading: Boolean = false,
    val showPopUp: Boolean = false,
    val shouldForce: Boolean = false
)
