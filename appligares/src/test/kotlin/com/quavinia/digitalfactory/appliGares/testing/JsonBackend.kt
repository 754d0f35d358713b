package com.quavinia.digitalfactory.appliGares.testing

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A local back end answering each path prefix with its JSON body. Stop it after the test.
 */
class JsonBackend(routes: Map<String, String>) {

    val requests = mutableListOf<String>()

    /** Method, path and body of each request with a body, e.g. "POST /API/x {...}". */
    val posts = mutableListOf<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        routes.forEach { (path, json) ->
            createContext(path) { exchange ->
                requests += exchange.requestURI.toString()
                val sent = exchange.requestBody.readBytes().decodeToString()
                if (sent.isNotEmpty()) posts += "${exchange.requestMethod} ${exchange.requestURI} $sent"
                val body = json.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }
        start()
    }

    fun <T> api(type: Class<T>): T = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()
        .create(type)

    fun stop() = server.stop(0)
}
