/*
 * Forwards login credentials to the repository and returns its Completable unchanged. Validation
 * happens separately, in ValidateLoginUseCase.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Completable

open class LoginUseCase(private val repository: IAuthenticationRepository) {

    open fun execute(loginCredentials: LoginCredentials): Completable =
            repository.login(loginCredentials)
    }
