/*
 * Gson reads JSON keys Flux and MD5 here; either stays null when absent.
 */
package com.quavinia.digitalfactory.data.station.remote.versionflux

import com.google.gson.annotations.SerializedName

data class VersionFluxJson(

    @SerializedName("Flux")
    val flux: String? = null,

    @SerializedName("MD5")
    val md5: String? = null

)
