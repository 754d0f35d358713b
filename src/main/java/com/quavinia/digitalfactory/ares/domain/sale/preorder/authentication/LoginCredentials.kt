/*
 * Email and password pair passed unchanged to the repository's login call.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

data class LoginCredentials(val email: String, val pwd: String) {
}
