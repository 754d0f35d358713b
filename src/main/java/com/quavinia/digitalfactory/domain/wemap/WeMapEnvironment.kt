package com.quavinia.digitalfactory.domain.wemap

/**
 * Environment a map is published in on the map back end.
 */
enum class WeMapEnvironment {
    PROD,
    QUALIF,
}
