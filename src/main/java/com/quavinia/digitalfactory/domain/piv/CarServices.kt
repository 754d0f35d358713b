/*
 * Wraps a single rang string in a kotlinx.serialization-serializable immutable value.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class CarServices(
    val rang: String
)
