/*
 * Immutable value that pairs an integer amount with a pole id and a message.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

data class Quantity(val poleId: String, val value: Int, val message: String)
