/*
 * Gson target for a stream version; absent "MD5" or "Flux" keys leave nulls.
 */
package com.quavinia.digitalfactory.ares.data.startup

import com.google.gson.annotations.SerializedName

open class StreamVersionJson {

    @SerializedName("MD5")
    var md5: String? = null

    @SerializedName("Flux")
    var stream: String? = null
}
