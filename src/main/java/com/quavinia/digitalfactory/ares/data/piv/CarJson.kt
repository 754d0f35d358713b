/*
 * Gson model for one car, holding only its rang read from rangVoiture.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

data class CarJson(
        @SerializedName("rangVoiture")
        val rang: String?)
