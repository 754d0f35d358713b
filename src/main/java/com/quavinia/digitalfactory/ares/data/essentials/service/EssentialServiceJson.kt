/*
 * Gson model of one essential-service entry. Every field except id and serviceName is nullable,
 * and the mapping step fills those nulls with defaults.
 */
package com.quavinia.digitalfactory.ares.data.essentials.service

import com.google.gson.annotations.SerializedName

data class EssentialServiceJson (
        @SerializedName("Id")
        val id: Int,
        @SerializedName("ServiceName")
        val serviceName: String,
        @SerializedName("Category")
        val category: String?,
        @SerializedName("Url")
        val serviceUrl: String?,
        @SerializedName("PoiList")
        val poiList : List<String>?
)
