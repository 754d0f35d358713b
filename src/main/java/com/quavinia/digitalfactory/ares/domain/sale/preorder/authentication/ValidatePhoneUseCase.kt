/*
 * Defers isValidMobilePhoneNumber until subscription, then emits its single Boolean result once.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Observable

open class ValidatePhoneUseCase() {

    open fun execute(clientPhone: String): Observable<Boolean> =
            Observable.fromCallable { clientPhone.isValidMobilePhoneNumber() }
    }
