package com.quavinia.digitalfactory.appliGares.presentation.splash

/**
 * Top-level so the splash files can share the fade length without an activity instance.
 */
const val FADE_IN_DURATION = 1_000L
