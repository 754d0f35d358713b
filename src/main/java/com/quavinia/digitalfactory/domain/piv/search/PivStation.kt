package com.quavinia.digitalfactory.domain.piv.search

/**
 * Represents a hall stop with its name and its UIC code.
 */
class PivStation(
    val uic: String,
    val name: String
)
