/*
 * Binds RxJava streams in view models to the view model's lifetime through AutoDispose. One lazily
 * made delegate backs a scope provider, every helper converts its stream with that provider, and
 * onCleared forwards to the same delegate. Subclasses call autoDisposable, as an extension or with
 * the source as argument, and subscribe on the returned proxy.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import androidx.lifecycle.ViewModel
import com.quavinia.digitalfactory.ares.presentation.common.os.AutoDisposeViewModelDelegate
import com.quavinia.digitalfactory.ares.presentation.common.os.AutoDisposeViewModelScopeProvider
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

abstract class BaseViewModelDisp : ViewModel() {

    /**
     * Created on first use, so if nothing was ever bound, onCleared builds it only to notify it.
     */
    private val autoDisposeViewModelDelegate: AutoDisposeViewModelDelegate by lazy {
        AutoDisposeViewModelDelegate()
    }

    /**
     * Wraps the same delegate instance, which is what links bound streams to onCleared.
     */
    private val scopeProvider: AutoDisposeViewModelScopeProvider by lazy {
        AutoDisposeViewModelScopeProvider(autoDisposeViewModelDelegate)
    }

    override fun onCleared() {
        super.onCleared()
        autoDisposeViewModelDelegate.onCleared()
    }

    @CheckReturnValue
    protected fun <T> Observable<T>.autoDisposable(): ObservableSubscribeProxy<T> =
        `as`(AutoDispose.autoDisposable(scopeProvider))

    @CheckReturnValue
    protected fun <T> Flowable<T>.autoDisposable(): FlowableSubscribeProxy<T> =
        `as`(AutoDispose.autoDisposable(scopeProvider))

    @CheckReturnValue
    protected fun <T> Maybe<T>.autoDisposable(): MaybeSubscribeProxy<T> =
        `as`(AutoDispose.autoDisposable(scopeProvider))

    /**
     * Completable has no element type, so the type argument of autoDisposable cannot be inferred
     * and is given as Any.
     */
    @CheckReturnValue
    protected fun Completable.autoDisposable(): CompletableSubscribeProxy =
        `as`(AutoDispose.autoDisposable<Any>(scopeProvider))

    @CheckReturnValue
    fun <T> Single<T>.autoDisposable(): SingleSubscribeProxy<T> =
        `as`(AutoDispose.autoDisposable(scopeProvider))


    // The same binding, called with the source as argument.
    @JvmName("autoDisposableObservableSource")
    protected fun <T> autoDisposable(source: Observable<T>): ObservableSubscribeProxy<T> = source.autoDisposable()

    /**
     * Each JvmName is needed because an extension compiles to a JVM method taking the receiver as
     * its first parameter, which would clash with the signature of the matching overload here.
     */
    @JvmName("autoDisposableFlowableSource")
    protected fun <T> autoDisposable(source: Flowable<T>): FlowableSubscribeProxy<T> = source.autoDisposable()

    @JvmName("autoDisposableMaybeSource")
    protected fun <T> autoDisposable(source: Maybe<T>): MaybeSubscribeProxy<T> = source.autoDisposable()

    @JvmName("autoDisposableCompletableSource")
    protected fun autoDisposable(source: Completable): CompletableSubscribeProxy = source.autoDisposable()

    @JvmName("autoDisposableSingleSource")
    protected fun <T> autoDisposable(source: Single<T>): SingleSubscribeProxy<T> = source.autoDisposable()
}
