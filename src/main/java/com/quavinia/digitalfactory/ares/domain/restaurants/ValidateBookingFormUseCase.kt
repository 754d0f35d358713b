/*
 * Checks each booking-form field when subscribed and emits the list of fields that failed, which
 * is empty when the form is valid. execute wraps validateForm in Observable.fromCallable, so
 * nothing runs until subscription, and the result is emitted once. validateForm runs every field
 * through its own private validator. Those validators delegate to the isValidName, isValidEmail
 * and isValidMobilePhoneNumber extensions, while cgu is only tested for being true.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Observable

open class ValidateBookingFormUseCase {

    open fun execute(
        name: String,
        surName: String,
        phone: String,
        mail: String,
        cgu: Boolean
    ): Observable<List<InvalidFields>> {
        return Observable.fromCallable {
            return@fromCallable validateForm(
                name,
                surName,
                phone,
                mail,
                cgu
            )
        }
    }

    /**
     * One value per field that can fail; validateForm adds each value at most once.
     */
    enum class InvalidFields {
        INVALID_NAME,
        INVALID_SURNAME,
        INVALID_MAIL,
        INVALID_PHONE,
        INVALID_CGU
    }

    private fun validateForm(
        name: String,
        surName: String,
        phone: String,
        mail: String,
        cgu: Boolean
    ): List<InvalidFields> {
        // The checks are independent, so every failure is collected rather than stopping at the
        // first: an empty name plus an unchecked cgu gives [INVALID_NAME, INVALID_CGU].
        val invalidFields = mutableListOf<InvalidFields>()

        if (name.isEmpty() || !validateName(name)) invalidFields.add(InvalidFields.INVALID_NAME)
        if (surName.isEmpty() || !validateSurName(surName)) invalidFields.add(InvalidFields.INVALID_SURNAME)
        // Failures are added in this order, so INVALID_PHONE comes before INVALID_MAIL even though
        // the enum declares them the other way round.
        if (phone.isEmpty() || !validatePhone(phone)) invalidFields.add(InvalidFields.INVALID_PHONE)
        if (mail.isEmpty() || !validateMail(mail)) invalidFields.add(InvalidFields.INVALID_MAIL)
        if (!validateCgu(cgu)) invalidFields.add(InvalidFields.INVALID_CGU)

        return invalidFields
    }

    private fun validateName(name: String): Boolean {
        return name.isValidName()
    }

    private fun validateSurName(surName: String): Boolean {
        return surName.isValidName()
    }

    private fun validateMail(mail: String): Boolean {
        return mail.isValidEmail()
    }

    private fun validatePhone(phone: String): Boolean {
        // Only the first phone pattern is applied here; the international variant is not
        // consulted.
        return phone.isValidMobilePhoneNumber()
    }

    private fun validateCgu(cgu: Boolean): Boolean {
        return cgu
    }
}
