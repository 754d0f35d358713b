/*
 * Immutable snapshot pairing the current and scheduled times with flags for showing a message and
 * requesting an in-app review.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.countDown

import java.time.LocalDateTime

data class WalletCountDownState(
    val localDateTime: LocalDateTime,
    val scheduledTime: LocalDateTime,
    val shouldShowMessage: Boolean,
    val shouldRequestInAppReview: Boolean,
) {
    companion object {
        /**
         * Built once on first companion access, so its times stay fixed at that moment.
         */
        val initialState = WalletCountDownState(
            localDateTime = LocalDateTime.now(),
            scheduledTime = LocalDateTime.now(),
            shouldShowMessage = false,
            shouldRequestInAppReview = false,
        )
    }
}
