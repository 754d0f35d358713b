package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * {
"CategorieId": "acces",
"Nom": "Marches FR"
}
 */
data class PoiAccessibilityJson(
    @SerializedName("CategorieId")
    val categorieId: String,
    @SerializedName("Nom")
    val nom: String
)
