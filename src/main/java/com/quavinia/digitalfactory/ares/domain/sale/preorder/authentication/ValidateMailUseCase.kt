/*
 * Defers isValidEmail until subscription, then emits its single Boolean result once.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Observable

open class ValidateMailUseCase() {

    open fun execute(clientMail: String): Observable<Boolean> =
            Observable.fromCallable { clientMail.isValidEmail() }
    }
