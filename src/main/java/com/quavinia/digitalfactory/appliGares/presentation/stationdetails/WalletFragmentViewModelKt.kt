package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.onlineColor

/**
 * Background colours for the connected and disconnected states, taken from the design-system
 * theme.
 */
val CONNECTED_BACKGROUND_COLOR = onlineColor
val DISCONNECTED_BACKGROUND_COLOR = blackCarbon
