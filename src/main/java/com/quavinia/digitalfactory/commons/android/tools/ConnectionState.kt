/*
 * Three singleton states for network connectivity, sent by the connectivity flows.
 */
package com.quavinia.digitalfactory.commons.android.tools

sealed class ConnectionState {
    object Available : ConnectionState()
    object Unavailable : ConnectionState()
    /**
     * Sent only when a network becomes Available after an Unavailable state.
     */
    object Restored : ConnectionState()
}
