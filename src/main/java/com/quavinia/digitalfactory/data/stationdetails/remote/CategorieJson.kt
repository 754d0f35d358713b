/*
 * Gson model of a category with an id, a name (Nom) and a parent id.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

data class CategorieJson(
    @SerializedName("Id")
    val id: String? = null,

    @SerializedName("Nom")
    val nom: String? = null,

    @SerializedName("ParentId")
    val parentId: Int? = 0
)
