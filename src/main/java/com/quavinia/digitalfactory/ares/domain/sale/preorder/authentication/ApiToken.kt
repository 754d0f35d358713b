/*
 * Immutable pair of access and refresh token strings, compared by value.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

data class ApiToken(val accessToken: String, val refreshToken: String)
