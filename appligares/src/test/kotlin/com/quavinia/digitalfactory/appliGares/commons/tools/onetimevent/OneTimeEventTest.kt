/*
 * Checks that a OneTimeEvent hands its payload to the first consumeOnce call and null to any later
 * one, so two calls in a row deliver "open" then null.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent

import org.junit.Assert.assertEquals
import org.junit.Test

class OneTimeEventTest {

    @Test
    fun consumedTwice_deliversThePayloadOnce() {
        val event = OneTimeEvent("open") {}
        val delivered = mutableListOf<String?>()

        event.consumeOnce { delivered += it }
        event.consumeOnce { delivered += it }

        assertEquals(listOf("open", null), delivered)
    }
}
