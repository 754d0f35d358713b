/*
 * Describes a track with coordinates and a level; initialValue uses an empty track and zeros.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

data class TrackPositionUi(val track: String, val latitude: Double, val longitude: Double, val level: Int) {
  companion object {
    val initialValue = TrackPositionUi("", 0.0, 0.0, 0)
  }
}
