/*
 * Models screen loading states and adds helpers that extract data, map data-bearing states while
 * keeping the others, and collect a state flow until a final state arrives.
 */
package com.quavinia.digitalfactory.appliGares.commons.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

sealed interface UiState<out T> {
    object InitialState : UiState<Nothing>
    object Loading : UiState<Nothing>
    data class Error(val t: Throwable = Throwable("Unknown Error"), val payLoad: String? = null) :
        UiState<Nothing>

    data class Success<T>(val data: T) : UiState<T>
    object RefreshData : UiState<Nothing>
    data class NetworkRestored<T>(val data: T) : UiState<T>
    object ErrorNetwork : UiState<Nothing>
}

/**
 * Returns the data only for Success and NetworkRestored, the same two states isDataAvailable
 * accepts, and null for all others.
 */
fun <T> UiState<T>.mapToData() = when (this) {
    is UiState.Success -> {
        data
    }

    is UiState.NetworkRestored -> {
        data
    }

    else -> {
        null
    }
}

/**
 * mapTo receives the whole state, not its data. The data-less states pass through unchanged, and
 * Error is rebuilt with the same throwable and payload.
 */
inline fun <T, reified R> UiState<T>.mapValues(crossinline mapTo: (UiState<T>) -> R): UiState<R> =
    when (this) {
        is UiState.Success -> {
            UiState.Success(data = mapTo(this))
        }

        UiState.InitialState -> {
            UiState.InitialState
        }

        UiState.ErrorNetwork -> {
            UiState.ErrorNetwork
        }

        is UiState.NetworkRestored -> {
            UiState.NetworkRestored(data = mapTo(this))
        }

        is UiState.Error -> {
            UiState.Error(t = t, payLoad = payLoad)
        }

        UiState.Loading -> {
            UiState.Loading
        }

        UiState.RefreshData -> {
            UiState.RefreshData
        }
    }


val <T> UiState<T>.isDataAvailable: Boolean
    get() = this is UiState.Success<*> || this is UiState.NetworkRestored<*>

suspend fun <T> Flow<UiState<T>>.cancelOnCompletion(
    supervisorJob: Job,
    invokeBeforeCompletion: (UiState<T>) -> Unit
) = collectLatest { state ->
    invokeBeforeCompletion(state)
    // The callback always sees the state first. Success, NetworkRestored and Error then cancel the
    // given job, while Loading and the other states leave it running.
    if (state is UiState.Success || state is UiState.NetworkRestored || state is UiState.Error)
        supervisorJob.cancel()
}
