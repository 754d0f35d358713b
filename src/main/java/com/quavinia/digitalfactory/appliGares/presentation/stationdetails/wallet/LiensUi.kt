/*
 * Immutable UI data for a link: its name, URL and type string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class LiensUi(
    val nom: String,
    val url: String,
    val type: String
)
