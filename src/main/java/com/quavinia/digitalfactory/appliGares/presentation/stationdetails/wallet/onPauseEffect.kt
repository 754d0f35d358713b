/*
 * WalletPauseOrDisposeEffect calls this on pause or dispose, and it suspends while the view
 * model's pause handler runs.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel

suspend fun onPauseEffect(viewModel: WalletDetailsModalViewModel) = viewModel.onLifecyclePauseEffect()
