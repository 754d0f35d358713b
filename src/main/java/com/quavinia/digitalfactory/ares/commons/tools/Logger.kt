/*
 * Sends every log call to a replaceable delegate. Until use installs one, the no-op delegate
 * discards messages, so calls made before use are lost rather than buffered.
 */
package com.quavinia.digitalfactory.ares.commons.tools

object Logger {
    private var delegate: Delegate = NoOpDelegate()

    fun log(message: String) {
        delegate.log(message)
    }

    fun d(message: String) {
        delegate.d(message)
    }

    fun e(message: String) {
        delegate.e(message = message)
    }

    fun e(throwable: Throwable) {
        delegate.e(throwable)
    }

    fun e(throwable: Throwable, message: String) {
        delegate.e(throwable, message)
    }

    fun use(delegate: Delegate) {
        this.delegate = delegate
    }

    interface Delegate {
        fun log(message: String)
        fun d(message: String)
        /**
         * Both parameters default to null, so the one-argument e overloads pass only a throwable
         * or only a message.
         */
        fun e(throwable: Throwable? = null, message: String? = null)
    }

    private class NoOpDelegate : Delegate {
        override fun log(message: String) { /*noop*/ }
        override fun d(message: String) { /*noop*/ }
        override fun e(throwable: Throwable?, message: String?) { /*noop*/ }
    }
}
