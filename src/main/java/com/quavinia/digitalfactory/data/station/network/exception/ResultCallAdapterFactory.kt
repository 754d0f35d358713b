/*
 * Wraps Retrofit calls so a service method can return Result<T>. The factory picks out
 * Call<Result<T>>, and the adapter reports T as the body type to convert. ResultCall forwards each
 * call operation to the real call and turns its outcome into a successful Response that holds
 * Result.success or Result.failure.
 */
package com.quavinia.digitalfactory.data.station.network.exception

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets an API method return kotlin.Result<T> (suspend fun x(): Result<T>): a failed call or a
 * non-2xx status becomes Result.failure instead of an exception. Other return types are left to
 * Retrofit's own adapters.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try its other factories; anything but a parameterized
        // Call is declined.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        // For example, Call<Result<Station>> passes both checks, and successType becomes Station.
        if (getRawType(callType) != Result::class.java || callType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, callType)
        // Any only fills the type parameter; the converter is chosen from successType.
        return ResultCallAdapter<Any>(successType)
    }
}

private class ResultCallAdapter<T>(private val successType: Type) : CallAdapter<T, Call<Result<T>>> {
    override fun responseType(): Type = successType
    override fun adapt(call: Call<T>): Call<Result<T>> = ResultCall(call)
}

private class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Every outcome, a transport failure included, goes through onResponse, so the
                // caller receives a Result instead of an exception.
                callback.onResponse(this@ResultCall, Response.success(response.toResult()))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
            }
        })
    }

    /**
     * Only IOException is caught; other exceptions from the delegate still propagate.
     */
    override fun execute(): Response<Result<T>> =
        try {
            Response.success(delegate.execute().toResult())
        } catch (e: IOException) {
            Response.success(Result.failure(e))
        }

    @Suppress("UNCHECKED_CAST")
    private fun Response<T>.toResult(): Result<T> {
        val body = body()
        return when {
            // A 404 gives failure(HttpException) with the response attached; a 204 with no body
            // gives success(Unit), cast to T.
            !isSuccessful -> Result.failure(HttpException(this))
            body != null -> Result.success(body)
            else -> Result.success(Unit as T)
        }
    }

    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
