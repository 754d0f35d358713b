/*
 * Holds a payment response with a URL and an error that defaults to null.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.payment

data class ResponseOrderPayment(val url: String, val error: String? = null)
