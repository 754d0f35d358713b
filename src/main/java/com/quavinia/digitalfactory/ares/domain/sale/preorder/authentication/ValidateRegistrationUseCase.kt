/*
 * Validates the registration email and phone only when the Observable is subscribed, emitting one
 * list of failing fields that is empty when both pass. Neither value is checked for emptiness
 * separately.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Observable

open class ValidateRegistrationUseCase {

    open fun execute(mail: String, phone: String): Observable<List<RegistrationFields>> =
        Observable.fromCallable { validateRegistration(mail, phone) }

    private fun validateRegistration(mail: String, phone: String): List<RegistrationFields> {
        var errors = emptyList<RegistrationFields>()

        // Phone is checked first, so if both are invalid the list is [INVALID_EMPTY_PHONE,
        // INVALID_EMPTY_EMAIL].
        if (!validatePhone(phone)) {
            errors += RegistrationFields.INVALID_EMPTY_PHONE
        }

        if (!validateMail(mail)) {
            errors += RegistrationFields.INVALID_EMPTY_EMAIL
        }

        return errors
    }

    private fun validateMail(value: String): Boolean = value.isValidEmail()

    private fun validatePhone(value: String): Boolean = value.isValidMobilePhoneNumber()
}
