/*
 * Enumerates three states for handling a click on a position control.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails

enum class PositionClickState {

    NAO_ERROR,
    CENTER_MAP,
    RESUME_NAVIGATION
}
