/*
 * Describes one wallet card for the UI, with a default for every field so an instance can be built
 * with no arguments.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

/**
 * When left unset, a card is a FILE with empty strings and lists, no presentation (null), and
 * content wrapping an empty list.
 */
data class CardWalletUi(
    val id: String = "",
    val title: String = "",
    val subtitle: String = "",
    val type: CardWalletType = CardWalletType.FILE,
    val images: List<String> = emptyList(),
    val items: List<WalletItemUi> = emptyList(),
    val presentation: CardPresentationUi? = null,
    val isTargetUrlInBrowser: Boolean = false,
    val targetUrl: String = "",
    val content: ItemContentUi = ItemContentUi(emptyList()),
    val isNew: Boolean = false,
)
