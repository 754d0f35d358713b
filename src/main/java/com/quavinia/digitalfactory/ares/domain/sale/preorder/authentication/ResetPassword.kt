/*
 * Wraps the email address that a password reset is requested for.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

data class ResetPassword(val email: String)
