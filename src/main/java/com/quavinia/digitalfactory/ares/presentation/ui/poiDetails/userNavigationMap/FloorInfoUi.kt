/*
 * Holds a floor's number and display name for the navigation screens.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap

data class FloorInfoUi(val floorNumber: Int, val name: String)
