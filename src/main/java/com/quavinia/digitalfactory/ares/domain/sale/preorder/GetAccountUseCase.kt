/*
 * Passes account retrieval straight to the injected repository without further processing.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

import io.reactivex.Single

class GetAccountUseCase(private val accountBimRepository: AccountBimRepository) {

    fun execute(): Single<AccountBim> {
        return accountBimRepository.getAccountBim()
    }
}
