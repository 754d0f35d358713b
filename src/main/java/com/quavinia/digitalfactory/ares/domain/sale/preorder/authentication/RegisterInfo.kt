/*
 * Registration payload handed unchanged to the repository's register call.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

data class RegisterInfo(
    val email: String,
    val firstName: String,
    val phone: String,
    val pwd: String)
