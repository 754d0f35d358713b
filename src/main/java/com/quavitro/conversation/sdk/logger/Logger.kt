/*
 * Writes SDK messages to Logcat when their level reaches QuaviTroManager.logLevel, and separately
 * sends warnings and errors through RemoteLogSender unless it is disabled. Both paths cut the
 * message to 250 characters.
 */
package com.quavitro.conversation.sdk.logger

import android.util.Log
import com.quavitro.conversation.sdk.QuaviTroManager
import com.quavitro.conversation.sdk.RemoteLogSender

object Logger {
    val instance: Logger get() = this

    fun log(level: Level, message: String) {
        // Uses ordinal order, so with logLevel WARNING (ordinal 2), WARNING, ERROR and SUCCESS
        // print, while VERBOSE and INFO are dropped.
        if (level.ordinal >= QuaviTroManager.logLevel.ordinal) {
            when (level) {
                Level.VERBOSE -> Log.v(TAG, formatLogMessage(level, message))
                Level.INFO -> Log.i(TAG, formatLogMessage(level, message))
                Level.WARNING -> Log.w(TAG, formatLogMessage(level, message))
                Level.ERROR -> Log.e(TAG, formatLogMessage(level, message))
                Level.SUCCESS -> Log.i(TAG, formatLogMessage(level, message))
            }
        }

        // Does not depend on the local threshold, so a WARNING filtered out of Logcat is still
        // sent remotely.
        if (!RemoteLogSender.isDisabled && (level == Level.WARNING || level == Level.ERROR)) {
            // Only log WARNING and ERROR logs remotely
            val stackTrace = Thread.currentThread().stackTrace
            // Takes the first SDK frame outside the logger package, so the reported location is
            // the caller, not Logger. It is null if no frame matches.
            val stackTraceElement: StackTraceElement? =
                stackTrace.firstOrNull { it.className.startsWith("com.quavitro.conversation.sdk") && !it.className.startsWith(Logger::class.java.`package`.name) }
            val log = RemoteLogSender.logSender.createLog(level, message.take(250), stackTraceElement)
            RemoteLogSender.logSender.send(log)
        }
    }

    fun formatLogMessage(level: Level, message: String): String {
        // Converts the level's code point to a string and puts it before the message, separated by
        // a space.
        return String.format("%s %s", String(Character.toChars(level.code)), message.take(250))
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    fun reportInvalidParameter(parameterName: String): String {
        val message = "Oops. Invalid parameters. The $parameterName parameter should not be empty."
        log(Level.ERROR, message)
        return message
    }

    /**
     * Reordering these entries changes filtering, because the threshold compares ordinals.
     */
    enum class Level(val code: Int) {
        VERBOSE(0x261D),
        INFO(0x2139),
        WARNING(0x26A0),
        ERROR(0x274C),
        SUCCESS(0x2705)
    }

    private const val TAG = "quaviTro Conversation"
}
