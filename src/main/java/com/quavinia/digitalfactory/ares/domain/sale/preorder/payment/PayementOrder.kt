/*
 * Declares two URL constants, one named for payment success and one for error.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.payment

const val PAYMENT_ORDER_URL_ON_SUCCESS = "https://bbg_success"
const val PAYMENT_ORDER_URL_ON_ERROR = "https://bbg_fail"
