/*
 * Checks login input only when the Observable is subscribed and emits one list of failing fields,
 * which is empty when both pass. The email must satisfy isValidEmail and the password must be
 * non-empty.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Observable

open class ValidateLoginUseCase() {

    open fun execute(email: String, password: String): Observable<List<LoginFields>> =
        Observable.fromCallable { validateLogin(email, password)}

    private fun validateLogin(email: String, password: String): List<LoginFields> {
        var errors = emptyList<LoginFields>()

        // Email is checked before password, so if both are bad the list is [INVALID_EMPTY_EMAIL,
        // INVALID_EMPTY_PASSWORD].
        if (email.isEmpty() || !validateMail(email)) {
            errors += LoginFields.INVALID_EMPTY_EMAIL
        }

        if (password.isEmpty() || !validatePassword(password)) {
            errors += LoginFields.INVALID_EMPTY_PASSWORD
        }

        return errors
    }

    private fun validateMail(value: String): Boolean {
        return value.isValidEmail()
    }

    private fun validatePassword(value: String): Boolean {
        return value.isNotEmpty()
    }
}
