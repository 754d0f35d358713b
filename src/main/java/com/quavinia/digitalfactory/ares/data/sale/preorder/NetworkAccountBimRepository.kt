/*
 * Fetches the account record from the contact API and maps its nullable JSON into a non-null
 * AccountBim domain object.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder

import com.quavinia.digitalfactory.ares.data.sale.AccountBimJson
import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBim
import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBimRepository

import io.reactivex.Single

class NetworkAccountBimRepository(
    private val preOrderApi: PreOrderContactApi
) : AccountBimRepository {
    override fun getAccountBim(): Single<AccountBim> {
        return preOrderApi.getAccountBim().map { it.toAccountBim() }
    }
}

/**
 * A missing id becomes 0 and missing phone, email or first name become empty strings.
 */
fun AccountBimJson.toAccountBim() =
    AccountBim(this.id ?: 0, this.phone ?: "", this.email ?: "", this.firstName ?: "")
