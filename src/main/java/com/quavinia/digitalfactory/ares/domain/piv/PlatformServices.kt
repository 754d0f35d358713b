/*
 * Platform data for a train entry: its track, whether that track is active, and a track group
 * title and value.
 */
package com.quavinia.digitalfactory.ares.domain.piv

data class PlatformServices(
        val track: String,
        val isTrackActive: Boolean,
        val trackGroupTitle: String,
        val trackGroupValue: String
)
