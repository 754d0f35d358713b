/*
 * WebSocket client from the Java-WebSocket library, bound to the URI given at construction; the
 * library invokes these callbacks when the connection opens or closes, when a text message arrives
 * and on errors. Opening does nothing here.
 */
package com.quavinia.digitalfactory.ares.domain.chatBot

import java.net.URI

import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class WebSocketListener(uri: URI) : WebSocketClient(uri) {
    override fun onOpen(handshakedata: ServerHandshake?) {

    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        TODO("not implemented")
    }

    override fun onMessage(message: String?) {
        TODO("not implemented")
    }

    override fun onError(ex: Exception?) {
        TODO("not implemented")
    }
}
