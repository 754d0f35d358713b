package com.quavinia.digitalfactory.ares.domain.station

/**
 * A point of interest category of the reference data.
 */
class Category {
    var nom: String? = null
}
