/*
 * Gson maps one point-of-interest image entry from JSON into this class, binding each property to
 * the key named in its annotation.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key absent from the JSON leaves null, or false for
 * isPrincipal.
 */
data class ImagesPoiJson (
        @SerializedName ("ImageUrl")
        val imageUrl : String?=null,
        @SerializedName ("legende")
        val legende : String?=null,
        @SerializedName ("Copyright")
        val copyright : String?=null,
        @SerializedName ("TypeImage")
        val typeImage : String?=null,
        @SerializedName ("EstPrincipale")
        val isPrincipal : Boolean = false
)
