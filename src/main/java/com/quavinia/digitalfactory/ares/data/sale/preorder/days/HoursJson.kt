/*
 * Gson model pairing a pole id with a nullable list of hour strings.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.days

import com.google.gson.annotations.SerializedName

data class HoursJson(
    @SerializedName("pole_id") val pole_id: Int,
    @SerializedName("hours") val hours: List<String>?)
