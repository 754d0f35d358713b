package com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation

/**
 * Key string for the distance value; readers and writers must use this exact text.
 */
private const val DISTANCE_ARG = "NearestStationDistance"

const val DEFAULT_DISTANCE = 150f
