/*
 * Shows a location error in a snackbar and acts on the result. Callers must pass an Error state,
 * because the cast throws otherwise. The message is shown only when it is non-empty and flagged
 * for display, with an action label only for permission errors. run suspends until the snackbar
 * closes; choosing the action reruns the permission check with the stored intent.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

internal class WemapViewModelObserveLocationState(
    private val telmeNoLocationState: LocationState,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: WemapViewModel,
) {
    suspend fun run() {
        telmeNoLocationState as LocationState.Error
        if (telmeNoLocationState.message.isNotEmpty() && telmeNoLocationState.shouldShowErrorMsg) {
            when (
                snackbarHostState.showSnackbar(
                    message = telmeNoLocationState.message,
                    actionLabel = if (telmeNoLocationState.isPermissionRelated) "Activer" else null,
                )
            ) {
                SnackbarResult.Dismissed -> Unit
                SnackbarResult.ActionPerformed -> viewModel.checkPermission(viewModel.localizationIntent)
            }
        }
    }
}
