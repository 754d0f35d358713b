/*
 * Wraps the client-name check in an Observable, computed lazily at each subscription.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Observable

open class ValidateClientNameUseCase {

    open fun execute(clientName: String): Observable<Boolean> {
        return Observable.fromCallable { clientName.isValidName() }
    }
}
