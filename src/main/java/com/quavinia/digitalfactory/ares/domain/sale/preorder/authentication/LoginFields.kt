/*
 * Error codes that ValidateLoginUseCase returns, set for malformed input as well as empty input.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

enum class LoginFields {
    INVALID_EMPTY_EMAIL,
    INVALID_EMPTY_PASSWORD
}
