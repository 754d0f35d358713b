/*
 * A plain UI model for a client account's contact details, with empty defaults.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient

open class AccountBimUi(
    val id: Int = 0,
    val phone: String = "",
    val email: String = "",
    val firstName: String = ""
)
