/*
 * Display state for a location pop-up; every field is fixed except message, a var that can be
 * changed in place.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.appliGares.R

data class UserInBoundsPopUp(
    val isVisible: Boolean,
    val isUserInBounds: Boolean,
    var message: String,
    val icon: Int
){
    companion object {
        /**
         * Hidden, out-of-bounds default with empty text.
         */
        val initialValue = UserInBoundsPopUp(
            isVisible = false,
            isUserInBounds = false,
            message = "",
            icon = R.drawable.popup_location_icon
        )
    }
}
