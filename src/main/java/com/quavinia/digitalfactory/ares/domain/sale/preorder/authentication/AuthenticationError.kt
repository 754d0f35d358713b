/*
 * Throwable whose text is held in errorMessage, so Throwable's own message stays null.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

data class AuthenticationError(val errorMessage: String): Throwable()
