/*
 * Checks one email address against the email pattern when subscribed, emitting a single true or
 * false.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Observable

open class ValidateClientMailUseCase {
    open fun execute(clientMail:String):Observable<Boolean>{
        return Observable.fromCallable{clientMail.isValidEmail()}
    }
}
