package com.quavinia.digitalfactory.ares.presentation.ui.trains.departures

/**
 * File-private, so only code in this file can use it.
 */
private const val DEPARTURE_CALLER_ID = 1
