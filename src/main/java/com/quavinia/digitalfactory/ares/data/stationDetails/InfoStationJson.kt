/*
 * Gson fills this class from a station information JSON object, binding each property to the key
 * given in its annotation.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null.
 */
data class InfoStationJson (
        @SerializedName ("title")
        val title : String?,
        @SerializedName ("description")
        val description : String?,
        @SerializedName ("url")
        val url : String?,
        @SerializedName ("ImageUrl")
        val imageUrl : String?,
        @SerializedName ("iconURL")
        val iconUrl : String?,
        @SerializedName ("lottieFileUrl")
        val lottieFileUrl : String?,
        @SerializedName ("isPublished")
        val published : Boolean?
)
