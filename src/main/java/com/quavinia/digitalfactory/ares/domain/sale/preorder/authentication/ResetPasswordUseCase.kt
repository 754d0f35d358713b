/*
 * Forwards a reset request to the repository and returns its Completable unchanged, adding no
 * logic.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Completable

open class ResetPasswordUseCase(
    private val repository: IAuthenticationRepository
) {

    open fun execute(resetPassword: ResetPassword): Completable = repository.resetPassword(resetPassword)
}
