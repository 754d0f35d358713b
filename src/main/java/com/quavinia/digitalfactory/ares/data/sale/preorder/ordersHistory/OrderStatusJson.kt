/*
 * Gson model for the status text shown to the user, which may be null.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import com.google.gson.annotations.SerializedName

data class OrderStatusJson(@SerializedName("text_fr") val status: String?)
