/*
 * Passes the logout request straight to the repository, adding no logic of its own.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.logout

class LogOutUseCase(private val repository: ILogOutRepository) {
    fun execute() { repository.logOut() }
}
