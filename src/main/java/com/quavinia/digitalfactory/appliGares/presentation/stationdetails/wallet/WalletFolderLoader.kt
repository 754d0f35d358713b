/*
 * Replaces the shown wallet list with the cards of a tapped folder, marks that folder as selected,
 * and then reports its title to the tracking callback.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.runtime.MutableState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.toCardWalletUi
import kotlinx.coroutines.delay

internal suspend fun loadWalletFolder(
    walletList: MutableState<List<CardWalletUi>>,
    item: CardWalletUi,
    selectedFolder: MutableState<String>,
    onClickActionTracking: (String) -> Unit
) {
    // Observers first see an empty list for about 100 ms before the new cards arrive, rather than
    // a direct swap of contents.
    walletList.value = emptyList()
    delay(100)

    walletList.value = item.items.map {
        it.toCardWalletUi()
    }

    selectedFolder.value = item.title

    onClickActionTracking(item.title)
}
