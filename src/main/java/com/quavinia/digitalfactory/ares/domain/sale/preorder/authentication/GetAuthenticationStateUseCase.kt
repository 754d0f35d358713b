/*
 * Returns the repository's authentication-state Single unchanged, and both the class and the
 * method are open for subclassing.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication

import io.reactivex.Single

open class GetAuthenticationStateUseCase (private val repository: IAuthenticationRepository) {

    open fun execute(): Single<Boolean> = repository.getAuthenticationState()
}
