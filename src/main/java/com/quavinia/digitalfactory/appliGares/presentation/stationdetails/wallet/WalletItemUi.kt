/*
 * Describes one wallet entry: its texts, type, icon strings, presentation, content and whether it
 * is new.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class WalletItemUi(
    val title: String,
    val subtitle: String,
    val type: String,
    val icons: List<String>,
    val presentation: CardPresentationUi,
    val content: ItemContentUi,
    val isNew: Boolean
)
