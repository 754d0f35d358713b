/*
 * Immutable wallet entry carrying uic, id, titles, icon list, presentation, content and an isNew
 * flag.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class WalletItem(
    val uic: String,
    val id: String,
    val title: String,
    val subtitle: String,
    val type: String,
    val icons: List<String>,
    val presentation: CardPresentation,
    val content: ItemContent,
    val isNew: Boolean
)
