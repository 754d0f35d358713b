/*
 * Gson wrapper whose reservation key holds a nullable list of ReservationElement.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class listReservationJson(

    @SerializedName("reservation")
    val reservationElement: List<ReservationElement>?
)
