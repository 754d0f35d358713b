/*
 * Gson service entry: title from key libelle, a url and a nullable list of uic strings.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class ServiceJson(
    @SerializedName("libelle") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("uic") val uic: List<String>?
)
