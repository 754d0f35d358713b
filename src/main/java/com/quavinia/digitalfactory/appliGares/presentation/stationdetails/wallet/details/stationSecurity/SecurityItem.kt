/*
 * Immutable value holding an id, a title and a description.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationSecurity

data class SecurityItem(
    val id: Int,
    val itemTitle: String,
    val itemDescription: String,
)
