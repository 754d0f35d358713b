/*
 * Serializable pair of colour strings: one for a code, one for its text.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class Presentation(
    val codeColor: String,
    val textCodeColor: String
)
