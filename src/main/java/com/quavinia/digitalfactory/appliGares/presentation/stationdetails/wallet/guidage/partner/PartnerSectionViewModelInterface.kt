/*
 * Contract the partner section UI depends on. A screen can be backed by PartnerSectionViewModel or
 * by any other implementation that supplies the options, the selected choice state, choice saving
 * and click tracking.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner

import android.content.Context

import com.quavinia.digitalfactory.appliGares.designsystem.component.button.RadioCustomDataUI
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice

import kotlinx.coroutines.flow.StateFlow

interface PartnerSectionViewModelInterface {
    fun getPartnerListUI(ctx: Context): List<RadioCustomDataUI<NavigationChoice>>
    val partnerSelectedState: StateFlow<NavigationChoice>
    fun setPartnerNavChoice(navigationChoice: NavigationChoice)
    fun trackClickItemPartner(stationName: String, isFromWallet: Boolean, partnerName: String)
}
