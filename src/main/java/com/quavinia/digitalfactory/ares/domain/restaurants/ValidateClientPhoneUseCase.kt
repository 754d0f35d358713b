/*
 * Wraps the mobile-number check in an Observable; fromCallable defers it until subscription.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Observable

open class ValidateClientPhoneUseCase {

    open fun execute(clientPhone: String): Observable<Boolean> {
        return Observable.fromCallable { clientPhone.isValidMobilePhoneNumber() }
    }
}
