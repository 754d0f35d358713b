package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.google.gson.annotations.SerializedName

/**
 * Information about a wallet service
 */
data class CardWalletJson(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("pictos")
    val pictos: List<String>? = emptyList(),
    @SerializedName("presentation")
    val presentation : CardPresentationJson?,
    @SerializedName("items")
    val items: List<WalletItemJson>? = emptyList(),
    @SerializedName("targetUrlInBrowser")
    val isTargetUrlInBrowser : Boolean?,
    @SerializedName("targetUrl")
    val targetUrl : String?,
    @SerializedName("content")
    val content : ItemContentJson?,
    @SerializedName("isNew")
    val isNew: Boolean? = null
)
