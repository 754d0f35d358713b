/*
 * Holds a mutable transaction record: identifier, date, amount and its currency.
 */
package com.quavitro.conversation.sdk.model

import com.quavitro.conversation.sdk.type.Currency
import java.util.Date

data class Transaction(
        var id: String,
        var date: Date,
        var amount: Double,
        var currency: Currency
)
