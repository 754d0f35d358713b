/*
 * Gson model for an accessibility entry; both fields are declared as non-null strings.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

data class PoiAccessibilityJson(
    @SerializedName("CategorieId")
    val categorieId: String,
    @SerializedName("Nom")
    val nom: String
)
