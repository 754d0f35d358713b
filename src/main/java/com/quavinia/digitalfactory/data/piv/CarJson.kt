/*
 * Gson model of one car that reads only the "rangVoiture" key into rang.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class CarJson(@SerializedName("rangVoiture") val rang: String?)
