package com.quavitro.conversation.sdk

import com.quavitro.conversation.sdk.logger.Logger

/**
 * Sends the SDK's warnings and errors to the conversation server's log. Disabled until the
 * LoggerInitializer has run; logs wait in a bounded queue until they are sent.
 */
internal object RemoteLogSender {

    var isDisabled = true

    val logSender = LogSender()

    data class RemoteLog(val level: Logger.Level, val message: String, val origin: String?, val date: Long)

    class LogSender {
        private val queue = ArrayDeque<RemoteLog>()

        fun createLog(level: Logger.Level, message: String, stackTraceElement: StackTraceElement?): RemoteLog =
            RemoteLog(level, message, stackTraceElement?.let { "${it.className}.${it.methodName}:${it.lineNumber}" }, System.currentTimeMillis())

        @Synchronized
        fun send(log: RemoteLog) {
            if (queue.size >= MAX_PENDING) queue.removeFirst()
            queue.addLast(log)
        }

        @Synchronized
        fun pending(): List<RemoteLog> = queue.toList()
    }

    private const val MAX_PENDING = 100
}
