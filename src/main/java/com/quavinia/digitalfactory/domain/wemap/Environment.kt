package com.quavinia.digitalfactory.domain.wemap

/**
 * Environment the app is built for (from the BuildConfig flags).
 */
enum class Environment {
    DEV,
    QUALIF,
    PREPROD,
    PROD,
}
