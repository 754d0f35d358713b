/*
 * Defines the API key that getVenueId passes to the venue lookup.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

const val API_KEY_PELLATRO = "YOUR_PELLATRO_API_KEY"
