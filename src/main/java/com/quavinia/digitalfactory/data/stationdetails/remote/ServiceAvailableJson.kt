/*
 * Gson model for one available service, whose name is read from the "Nom" key.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

data class ServiceAvailableJson(
    @SerializedName("Nom")
    val name: String? = null
)
