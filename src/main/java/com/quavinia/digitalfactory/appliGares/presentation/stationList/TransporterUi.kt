/*
 * Wraps one PresentationUi that describes how a transporter is shown.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

data class TransporterUi(
    val presentationUi: PresentationUi,
)
