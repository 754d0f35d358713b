/*
 * Gson binding of a category; JSON key Nom fills name, default null.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

data class CategoryJson(
    @SerializedName("Nom")
    val name: String? = null
)
