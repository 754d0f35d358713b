/*
 * Turns a ViewModel's clear event into a Maybe that AutoDispose uses as the end of a scope. Each
 * subscription to ClearedEventMaybe registers a Listener in the delegate's list. onCleared marks
 * the delegate cleared, signals onSuccess to every undisposed listener and empties the list.
 * Subscribing off the main thread or after clearing yields an error instead, and disposing a
 * listener removes it from the list.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.os.Looper
import com.uber.autodispose.LifecycleEndedException
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.android.MainThreadDisposable

class AutoDisposeViewModelDelegate {
    private val clearListeners = mutableListOf<OnClearListener>()
    private var cleared = false

    /** To be invoked from within ViewModel's [ViewModel.onCleared] method.  */
    fun onCleared() {
        // The flag is set first, so any subscription made during or after notification gets
        // LifecycleEndedException instead of registering.
        cleared = true
        clearListeners.forEach { it.onClear() }
        clearListeners.clear()
    }

    private interface OnClearListener {
        fun onClear()
    }

    class ClearedEventMaybe(private val delegate: AutoDisposeViewModelDelegate) : Maybe<Unit>() {
        override fun subscribeActual(observer: MaybeObserver<in Unit>) {
            val listener = Listener(delegate, observer)
            // onSubscribe must come before any terminal signal, as the Rx protocol requires.
            observer.onSubscribe(listener)
            if (Looper.myLooper() != Looper.getMainLooper()) {
                observer.onError(
                    IllegalStateException(
                        "ViewModels can only be bound to on the main thread!"
                    )
                )
            } else if (delegate.cleared) {
                observer.onError(LifecycleEndedException("ViewModel is cleared!"))
            } else if (!listener.isDisposed) {
                delegate.clearListeners.add(listener)
            }
        }

    }

    private class Listener(
        private val delegate: AutoDisposeViewModelDelegate,
        private val observer: MaybeObserver<in Unit>
    ) : MainThreadDisposable(), OnClearListener {

        override fun onClear() {
            if (!isDisposed) {
                observer.onSuccess(Unit)
            }
        }

        /**
         * MainThreadDisposable runs onDispose on the main thread, the same thread that adds to and
         * clears the list.
         */
        override fun onDispose() {
            delegate.clearListeners.remove(this)
        }
    }
}
