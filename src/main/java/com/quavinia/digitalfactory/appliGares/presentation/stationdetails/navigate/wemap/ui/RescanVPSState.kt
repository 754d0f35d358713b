/*
 * Flags for which VPS rescan prompt to show: a toast, a dialog or a button message.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

data class RescanVPSState(
    val showToast: Boolean = false,
    val showDiaLog: Boolean = false,
    val showButtonMessage: Boolean = false,
)
