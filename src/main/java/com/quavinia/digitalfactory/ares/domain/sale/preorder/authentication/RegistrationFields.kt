/*
 * Error codes from ValidateRegistrationUseCase, set for malformed input as well as empty input.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

enum class RegistrationFields {
    INVALID_EMPTY_EMAIL,
    INVALID_EMPTY_PHONE
}
