/*
 * Holds a pictoUrl and label as an immutable value that kotlinx.serialization can encode.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class Brand(
    val pictoUrl: String,
    val label: String
)
