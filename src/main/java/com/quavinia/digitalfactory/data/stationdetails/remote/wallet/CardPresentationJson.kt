package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.google.gson.annotations.SerializedName

/**
 * Used to customize the card
 */
data class CardPresentationJson(
    @SerializedName("txtColor")
    val txtColor: String? = null,
    @SerializedName("taglineColor")
    val tagTxtColor: String? = null,
    @SerializedName("borderColor")
    val borderColor: String? = null,
    @SerializedName("bgImage")
    val bgImage: String? = null,
    @SerializedName("modalBgImage")
    val modalBgImage: String? = null,
    @SerializedName("defaultBgColor")
    val defaultBgColor: String? = null,
    @SerializedName("picto")
    val iconUrl: String? = null,
    @SerializedName("pictoColor")
    val pictoColor: String? = null,
    @SerializedName("closeBtnImage")
    val closeBtnImage: String? = null
)
