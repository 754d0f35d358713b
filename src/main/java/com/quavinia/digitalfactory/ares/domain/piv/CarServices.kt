/*
 * Value holding the rang string of a single car within an element.
 */
package com.quavinia.digitalfactory.ares.domain.piv

data class CarServices (
    val rang: String
)
