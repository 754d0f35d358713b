/*
 * Gson binding of an enseigne whose JSON keys match its property names; every field is optional
 * and null by default, and logo holds LogoJson entries.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

data class EnseigneJson(
        @SerializedName("id")
        val id : String? = null,
        @SerializedName("title")
        val title : String? = null,
        @SerializedName("localization")
        val localization : String? = null,
        @SerializedName("creationDate")
        val creationDate : String? = null,
        @SerializedName("description")
        val description : String? = null,
        @SerializedName("logo")
        val logo : List<LogoJson>? = null
)
