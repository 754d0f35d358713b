/*
 * Defines the contact view model's contract: account, loader and error streams, plus the redirect
 * and getAccount triggers.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient

import androidx.lifecycle.LiveData

interface IContactClientViewModel {

    fun observeAccountState(): LiveData<AccountBimUi>

    fun observeLoaderAccountState(): LiveData<Boolean>

    fun observeErrorState(): LiveData<Throwable>

    fun redirect()

    fun getAccount()


}
