/*
 * The authentication use cases delegate to this contract. Login, register and password reset
 * complete without a value, while the state query emits one Boolean.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Completable
import io.reactivex.Single

interface IAuthenticationRepository {

    fun login(loginCredentials: LoginCredentials) : Completable

    fun register(registerInfo: RegisterInfo) : Completable

    fun resetPassword(resetPassword: ResetPassword): Completable

    fun getAuthenticationState(): Single<Boolean>
}
