/*
 * Gson binding for one on-board service: the libelle key fills title, alongside a url and a list
 * of uic strings.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

data class ServiceJson (
        @SerializedName("libelle") val title: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("uic") val uic: List<String>?
)
