/*
 * Immutable account record; data class gives value equality and copy.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

data class AccountBim(
    val id: Int,
    val phone: String,
    val email: String,
    val firstName: String
)
