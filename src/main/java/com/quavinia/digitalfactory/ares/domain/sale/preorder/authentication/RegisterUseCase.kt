/*
 * Forwards registration info to the repository and returns its Completable unchanged, with no
 * validation of its own.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Completable

open class RegisterUseCase(private val repository: IAuthenticationRepository) {

    open fun execute(registerInfo: RegisterInfo): Completable =
            repository.register(registerInfo)
}
