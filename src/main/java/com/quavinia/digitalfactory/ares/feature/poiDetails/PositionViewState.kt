/*
 * Enumerates six display states for a position control.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails

enum class PositionViewState {

    ENABLED,
    DISABLED,
    CENTRED,
    ROTATED,
    ONCLICKED,
    RECENTER
}
