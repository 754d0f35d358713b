/*
 * Hilt view model for the partner selection section. It exposes the stored navigation choice as a
 * state flow and writes a new choice through the save use case. It also builds the two radio
 * options for the UI and forwards click tracking to PartnerSectionAnalytics. The selection is
 * never held here: after setPartnerNavChoice, the UI sees the new value only once the get use
 * case's flow emits it.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.RadioCustomDataUI
import com.quavinia.digitalfactory.domain.navigationchoices.get.GetNavigationChoiceUseCase
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import com.quavinia.digitalfactory.domain.navigationchoices.save.SaveNavigationChoiceUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class PartnerSectionViewModel @Inject constructor(
    val analytics: PartnerSectionAnalytics,
    private val saveNavigationChoiceUseCase: SaveNavigationChoiceUseCase,
    getNavigationChoiceUseCase: GetNavigationChoiceUseCase
) : ViewModel(), PartnerSectionViewModelInterface {
    /**
     * Collectors see NavigationChoice.NONE until the source flow first emits. The upstream stays
     * collected for 5 seconds after the last subscriber leaves, so short gaps such as a
     * configuration change do not restart it.
     */
    override val partnerSelectedState: StateFlow<NavigationChoice> = getNavigationChoiceUseCase.getNavigationChoice().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        NavigationChoice.NONE
    )

    override fun trackClickItemPartner(
        stationName: String,
        isFromWallet: Boolean,
        partnerName: String
    ) {
        // The argument order differs from this method's own: analytics takes partnerName before
        // isFromWallet.
        analytics.trackClickItemPartner(stationName, partnerName, isFromWallet)
    }

    override fun setPartnerNavChoice(navigationChoice: NavigationChoice) {
        saveNavigationChoiceUseCase.saveChoice(navigationChoice)
    }

    /**
     * The list order sets the display order: in-app navigation first, then StreetNav. The in-app
     * subtitle inserts the app title into the "continue with" string. Strings are resolved from
     * the given Context on every call.
     */
    override fun getPartnerListUI(ctx: Context): List<RadioCustomDataUI<NavigationChoice>> = listOf(
        RadioCustomDataUI(
            idx = NavigationChoice.IN_APP_NAVIGATION,
            title = ctx.getString(R.string.maGare_title),
            subTitle = ctx.getString(
                R.string.poc_accessibility_continue_with,
                ctx.getString(R.string.maGare_title)
            ),
            iconId = R.drawable.ic_app_round
        ),
        RadioCustomDataUI(
            idx = NavigationChoice.STREETNAV_NAVIGATION,
            title = ctx.getString(R.string.streetNav_title),
            subTitle = ctx.getString(R.string.streetNav_description),
            iconId = R.drawable.streetnav_logo
        )
    )
}
