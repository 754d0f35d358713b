/*
 * Gson reads one logo image entry into this class through the annotated JSON keys.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so a missing key, "EstPrincipale" included, stays null rather
 * than false.
 */
data class LogoJson (
        @SerializedName ("ImageUrl")
        val imageUrl : String?=null,
        @SerializedName ("Legende")
        val legende : String?=null,
        @SerializedName ("Copyright")
        val copyright : String?=null,
        @SerializedName ("TypeImage")
        val typeImage : String?=null,
        @SerializedName ("EstPrincipale")
        val estPrincipale : Boolean?=null
)
