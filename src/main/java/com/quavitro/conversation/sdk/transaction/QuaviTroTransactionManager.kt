/*
 * Keeps a persistent queue of transactions as JSON strings in SdkPreferences and hands batches of
 * it to SendTransactionsRoutine. register appends one encoded transaction and writes the queue
 * back, then calls checkAndSend, which reads the stored queue again, so the stored copy is the
 * state both share. Sending starts only while the isEnabled preference is true; otherwise an error
 * is logged and the queue stays stored. transactionToString and stringToTransaction convert
 * between a Transaction and that JSON form.
 */
package com.quavitro.conversation.sdk.transaction

import com.quavitro.conversation.sdk.logger.Logger
import com.quavitro.conversation.sdk.model.Transaction
import com.quavitro.conversation.sdk.preferences.SdkPreferences
import com.quavitro.conversation.sdk.preferences.SdkPreferences.PreferenceKey
import com.quavitro.conversation.sdk.type.Currency
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.json.JSONObject
import java.util.Date

object QuaviTroTransactionManager {
    const val TRANSACTION_QUEUE_KEY = "com.quavitro.conversation.sdk.transactionQueueKey"
    private const val TRANSACTION_QUEUE_MAX = 1000

    @JvmStatic
    fun register(transaction: Transaction) {
        // The queue is a set, so a transaction whose JSON string equals one already queued adds
        // nothing.
        val transactionQueue
            = SdkPreferences.read<MutableSet<String>>(TRANSACTION_QUEUE_KEY) ?: mutableSetOf()
        transactionQueue.add(transactionToString(transaction))
        SdkPreferences.write(TRANSACTION_QUEUE_KEY, transactionQueue)
        checkAndSend()
    }

    internal fun checkAndSend() {
        val transactionQueue = SdkPreferences.read<MutableSet<String>>(TRANSACTION_QUEUE_KEY) ?: mutableSetOf()
        if (transactionQueue.isNotEmpty()) {
            if (SdkPreferences.readOrDefault(PreferenceKey.isEnabled.name, false)) {
                // The batch is capped at TRANSACTION_QUEUE_MAX: with 1500 queued, the first 1000
                // in the set's iteration order are taken; with 3 queued, all 3 are.
                val transactionsToSend = transactionQueue.toList()
                    .subList(
                        0,
                        if (transactionQueue.size <= TRANSACTION_QUEUE_MAX) transactionQueue.size else TRANSACTION_QUEUE_MAX
                    )
                // The routine receives both the capped batch and the whole queue read above.
                GlobalScope.async { SendTransactionsRoutine(transactionsToSend, transactionQueue) }
            } else {
                Logger.instance.log(
                    Logger.Level.ERROR,
                    "The SDK isn't activated. We can't try to send the transaction."
                )
            }
        }
    }

    internal fun transactionToString(transaction: Transaction) : String {
        return JSONObject().also {
            it.put("id", transaction.id)
            // The date is stored as epoch milliseconds, which stringToTransaction turns back into
            // a Date.
            it.put("date", transaction.date.time)
            it.put("amount", transaction.amount)
            it.put("currency", transaction.currency.rawValue())
        }.toString()
    }

    internal fun stringToTransaction(value: String) : Transaction {
        val json = JSONObject(value)
        val id = json.getString("id")
        val date = Date(json.getLong("date"))
        val amount = json.getDouble("amount")
        val currency = Currency.valueOf(json.getString("currency"))
        return Transaction(id, date, amount, currency)
    }
}
