// Stand-in for the NetworkResponseAdapter library (com.haroldadmin.cnradapter), which no registry here serves:
// a Retrofit call adapter that turns every outcome of a suspend call into a NetworkResponse value.
package com.haroldadmin.cnradapter

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

sealed class NetworkResponse<out T : Any, out U : Any> {
    /** A 2xx answer with its parsed body. */
    data class Success<T : Any>(val body: T, val code: Int) : NetworkResponse<T, Nothing>()

    /** A non-2xx answer; body is the error body parsed as U, or null when it can't be parsed. */
    data class ServerError<U : Any>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>()

    /** The server could not be reached. */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else, e.g. a body that does not parse. */
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}

/** Adapts suspend functions declared to return NetworkResponse<T, E>. */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, responseType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, getParameterUpperBound(1, responseType), annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
        }
    }
}

private class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>
) : Call<NetworkResponse<S, E>> {

    private fun result(response: Response<S>): NetworkResponse<S, E> {
        val body = response.body()
        if (response.isSuccessful) {
            return if (body != null) NetworkResponse.Success(body, response.code())
            else NetworkResponse.UnknownError(IllegalStateException("Empty response body"))
        }
        val error = try {
            response.errorBody()?.let { errorConverter.convert(it) }
        } catch (e: Exception) {
            null
        }
        return NetworkResponse.ServerError(error, response.code())
    }

    private fun failure(t: Throwable): NetworkResponse<S, E> =
        if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)

    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(result(response)))
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onResponse(this@NetworkResponseCall, Response.success(failure(t)))
            }
        })
    }

    /**
     * Runs the call synchronously and wraps any outcome; the library's own call does not support
     * execute and throws UnsupportedOperationException.
     */
    override fun execute(): Response<NetworkResponse<S, E>> =
        Response.success(try { result(delegate.execute()) } catch (t: Throwable) { failure(t) })

    override fun clone(): Call<NetworkResponse<S, E>> = NetworkResponseCall(delegate.clone(), errorConverter)
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
