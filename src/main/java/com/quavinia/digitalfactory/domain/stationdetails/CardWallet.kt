/*
 * Holds one wallet card: uic, items, the target URL fields, content and isNew must be passed,
 * while metadata and images default to null or empty.
 */
package com.quavinia.digitalfactory.domain.stationdetails

/**
 * items is the only var, so reassigning it changes equals and hashCode.
 */
data class CardWallet(
    val uic: String,
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val type: String? = null,
    val images: List<String> = emptyList(),
    val presentation: CardPresentation? = null,
    var items: List<WalletItem>,
    val isTargetUrlInBrowser: Boolean,
    val targetUrl: String,
    val content: ItemContent,
    val isNew: Boolean
)
