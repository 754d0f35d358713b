package com.quavinia.digitalfactory.commons.android.state

/**
 * State of a data request: loading, data (fresh, after the network came back, or from the cache
 * only) or a failure (network unavailable, or any other error).
 */
sealed class GCResult<out T> {

    object Loading : GCResult<Nothing>()

    open class Success<out T>(val data: T) : GCResult<T>() {
        override fun equals(other: Any?) =
            other != null && other.javaClass == javaClass && (other as Success<*>).data == data

        override fun hashCode() = data.hashCode()
        override fun toString() = "${javaClass.simpleName}(data=$data)"
    }

    /** Data read from the local cache only (no fetch, or the network is unavailable). */
    class WithCache<out T>(data: T) : Success<T>(data)

    data class NetworkRestored<out T>(val data: T) : GCResult<T>()

    object ErrorNetwork : GCResult<Nothing>()

    open class Error(val exception: Throwable?) : GCResult<Nothing>() {
        override fun equals(other: Any?) =
            other != null && other.javaClass == javaClass && (other as Error).exception == exception

        override fun hashCode() = exception.hashCode()
        override fun toString() = "${javaClass.simpleName}(exception=$exception)"
    }

    /** A failure of the query, fetch or save steps rather than of the request itself. */
    class ErrorOther(exception: Throwable?) : Error(exception)

    /** The data of Success (and WithCache) or NetworkRestored, else null. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("dataOrNull")
    fun <R> getData(): R? = when (this) {
        is Success -> data as R?
        is NetworkRestored -> data as R?
        else -> null
    }
}

/**
 * Only Success and NetworkRestored carry data. Every other state gives null.
 */
fun <T> GCResult<T>.mapToData(): T? = getData<T>()

@JvmName("mapResultToData")
fun <T> mapToData(result: GCResult<T>): T? = result.mapToData()
