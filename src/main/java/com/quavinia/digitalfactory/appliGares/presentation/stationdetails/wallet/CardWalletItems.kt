/*
 * Emits one lazy-list row per wallet card, with a height chosen by the card's position, and draws
 * nothing for null entries.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.unit.dp

internal fun LazyListScope.cardWalletItems(
    list: List<CardWalletUi?>,
    key: (index: Int, item: CardWalletUi?) -> Any,
    onClickItem: (CardWalletUi) -> Unit
) {
    itemsIndexed(items = list, key = key) { index, item ->
        // The last card is taller than the others
        val minHeight = if (index == list.size - 1) 132 else 111
        // A null entry still takes a keyed slot in the list but renders nothing.
        item?.let {
            CardList(
                item = it,
                position = index,
                onClickItem = onClickItem,
                heightCard = minHeight.dp
            )
        }
    }
}
