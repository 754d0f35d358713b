/*
 * Gson model of one event record whose SerializedName annotations fix the JSON keys independently
 * of the property names.
 */
package com.quavinia.digitalfactory.data.salesforce

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("ApplicationID")
    val applicationID: String,
    @SerializedName("Code_UIC")
    val codeUIC: String,
    @SerializedName("Redirection")
    val redirection: String,
    @SerializedName("Event Name")
    val eventName: String,
    @SerializedName("DeviceID")
    val deviceID: String,
    @SerializedName("ContactId")
    val contactId: String,
    @SerializedName("Fichier")
    val fichier: String,
    @SerializedName("Card")
    val card: String,
    @SerializedName("POI")
    val poi: String,
)
