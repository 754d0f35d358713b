/*
 * Gson model of one pre-order day; every field is nullable, and toDays supplies defaults for
 * missing keys.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.days

import com.google.gson.annotations.SerializedName

data class DaysJson(@SerializedName("name") val name: String?,
                    @SerializedName("date") val date: String?,
                    @SerializedName("hours") val hours: HoursJson?,
                    @SerializedName("closed_poles") val isClosed: Boolean?)
