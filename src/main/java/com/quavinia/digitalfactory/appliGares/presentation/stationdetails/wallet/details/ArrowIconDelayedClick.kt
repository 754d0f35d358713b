package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details

import kotlinx.coroutines.delay

// Waits briefly before forwarding the click.
internal suspend fun arrowIconDelayedClick(onItemClicked: () -> Unit) {
	// Holds the click 150 ms; cancelling the coroutine during the wait drops it.
	delay(150L)
	onItemClicked.invoke()
}
