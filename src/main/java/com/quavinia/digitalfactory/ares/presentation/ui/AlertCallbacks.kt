/*
 * Default no-op hooks that receive an alert's id on its positive button, cancel and dismiss.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

interface AlertCallbacks {
    fun onAlertPositive(id: String) {}

    fun onAlertCancel(id: String) {}

    fun onAlertDismiss(id: String) {}
}
