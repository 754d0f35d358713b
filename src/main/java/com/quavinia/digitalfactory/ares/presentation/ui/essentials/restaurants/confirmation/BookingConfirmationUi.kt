/*
 * Holds whether a booking came back confirmed, for the view's observer.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation

class BookingConfirmationUi(
    val isConfirmed: Boolean,
)
