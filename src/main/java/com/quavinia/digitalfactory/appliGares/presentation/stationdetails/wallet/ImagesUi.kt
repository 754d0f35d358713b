/*
 * Immutable UI data pairing an image URL with its type string.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class ImagesUi(
    val imageUrl: String,
    val typeImage: String
)
