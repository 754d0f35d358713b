/*
 * Exposes the repository's connection check as a single use case call.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.logout

class GetIsConnectedUseCase(
    private val repository: ILogOutRepository
){
    fun execute() = repository.isConnected()
}
