/*
 * Maps a domain AccountBim to the UI model by copying id, phone, email and first name; getAccount
 * uses it on success.
 */
@file:JvmName("ContactClientViewModelKt")

package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient

import com.quavinia.digitalfactory.ares.domain.sale.preorder.AccountBim

fun AccountBim.toAccountBImUi(): AccountBimUi {
    return AccountBimUi(
        id = id,
        phone = phone,
        email = email,
        firstName = firstName
    )
}
