/*
 * Supplies the account as a Single, yielding one value or error.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

import io.reactivex.Single

interface AccountBimRepository {

    fun getAccountBim(): Single<AccountBim>
}
