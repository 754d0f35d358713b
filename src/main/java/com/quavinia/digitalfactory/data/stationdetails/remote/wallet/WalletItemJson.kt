package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.google.gson.annotations.SerializedName

/**
 * One item of a wallet card, as sent by the back end. Every field may be absent.
 */
data class WalletItemJson(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("icons")
    val icons: List<String>? = emptyList(),
    @SerializedName("presentation")
    val presentation: CardPresentationJson? = null,
    @SerializedName("content")
    val content: ItemContentJson? = null,
    @SerializedName("isNew")
    val isNew: Boolean? = null
)
