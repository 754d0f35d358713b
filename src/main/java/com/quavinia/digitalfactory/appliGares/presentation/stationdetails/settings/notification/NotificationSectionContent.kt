/*
 * Function object with the (Composer, Int) -> Unit shape that stores every argument of the
 * notification section. When invoked, it calls showNotificationSection with those stored values
 * plus the composer and int supplied at call time, so the same section can be drawn again with the
 * same inputs.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState

class NotificationSectionContent(
    private val modifier: Modifier,
    private val walletAppState: WalletAppState,
    private val viewState: SettingViewState,
    private val onAllNotificationChange: (Boolean) -> Unit,
    private val onSwitchClick: (Boolean, String) -> Unit,
    private val onTrainNotificationChange: (Boolean) -> Unit,
    private val onServiceNotificationChange: (Boolean) -> Unit,
    private val onMarketingNotificationChange: (Boolean) -> Unit,
    private val onGoToNotificationSystem: (Boolean) -> Unit,
    private val changed: Int,
    private val changed1: Int) : (Composer, Int) -> Unit {
    /**
     * Stored values go through in constructor order, with the two int fields placed just ahead of
     * the call-time composer and force.
     */
    override fun invoke(composer: Composer, force: Int) {
        showNotificationSection(
            modifier,
            walletAppState,
            viewState,
            onAllNotificationChange,
            onSwitchClick,
            onTrainNotificationChange,
            onServiceNotificationChange,
            onMarketingNotificationChange,
            onGoToNotificationSystem,
            changed,
            changed1,
            composer,
            force)
    }
}
