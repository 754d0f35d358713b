package com.quavitro.conversation.sdk.transaction

import com.quavitro.conversation.sdk.logger.Logger
import com.quavitro.conversation.sdk.network.GraphQLService
import com.quavitro.conversation.sdk.preferences.SdkPreferences

/**
 * Sends one batch of queued transactions; once the server has them they leave the queue, otherwise
 * they stay for the next attempt.
 */
internal class SendTransactionsRoutine(transactionsToSend: List<String>, transactionQueue: MutableSet<String>) {
    init {
        if (GraphQLService().sendTransactions(transactionsToSend)) {
            transactionQueue.removeAll(transactionsToSend.toSet())
            SdkPreferences.write(QuaviTroTransactionManager.TRANSACTION_QUEUE_KEY, transactionQueue)
        } else {
            Logger.instance.log(Logger.Level.WARNING, "Sending ${transactionsToSend.size} transactions failed; they stay queued.")
        }
    }
}
