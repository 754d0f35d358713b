package com.quavinia.digitalfactory.ares.presentation.common.tools.rx

/**
 * Common set of ui states. Used in ui events monitoring.
 *
 */
sealed class State<out T> private constructor(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false
) {
    /**
     * Exactly one flag is true per subclass; the private constructor keeps other combinations from
     * being built.
     */
    class Loading<out T>: State<T>(isLoading = true)
    class Success<out T>(val data: T): State<T>(isSuccess = true)
    class Error<out T>(val throwable: Throwable): State<T>(isError = true)
}
