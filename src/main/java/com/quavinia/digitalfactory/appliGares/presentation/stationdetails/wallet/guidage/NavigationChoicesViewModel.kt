/*
 * Keeps one NavigationChoiceUi state for the navigation-choice prompt of the current station. On
 * creation it merges the current-station flow with the stored navigation choice. Whenever either
 * one emits, it recomputes the station name, the offered choices and the selection. UI callbacks
 * then edit that state by selecting a choice, toggling memorization, dismissing, or validating,
 * which may save the choice and emits a one-time launch event. Analytics calls read the station
 * name from the state, so they report whatever the merged flow last wrote.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAvailability.getPartnerAvailability
import com.quavinia.digitalfactory.domain.navigationchoices.get.GetNavigationChoiceUseCase
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import com.quavinia.digitalfactory.domain.navigationchoices.save.SaveNavigationChoiceUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NavigationChoicesViewModel @Inject constructor(
    private val getNavigationChoiceUseCase: GetNavigationChoiceUseCase,
    private val saveNavigationChoiceUseCase: SaveNavigationChoiceUseCase,
    private val getCurrentStationUseCase: GetCurrentStationUseCase,
    private val analytics: NavigationChoicesAnalytics,
) : ViewModel() {
    /**
     * Both the combine collector and the UI callbacks write through update, so each change is
     * applied atomically to the latest copy.
     */
    internal val _navigationChoiceUi = MutableStateFlow(NavigationChoiceUi.initialValue)
    val navigationChoiceUi: StateFlow<NavigationChoiceUi> = _navigationChoiceUi.asStateFlow()

    /**
     * Only onMemorize sets this. onValidate reads it to decide whether to save, and onDismiss
     * reads it to decide whether to reset the selection.
     */
    private var shouldMemorize = false

    init {
        viewModelScope.launch {
            combine(
                getCurrentStationUseCase.getCurrentStationFlow(),
                getNavigationChoiceUseCase.getNavigationChoice()
            ) { currentStation, navigationChoice ->
                val partnerAvailability = getPartnerAvailability(currentStation.uic)

                _navigationChoiceUi.update { currentUi ->
                    currentUi.copy(
                        stationName = currentStation.name,
                        shouldShowChoice = navigationChoice == NavigationChoice.NONE && partnerAvailability != null,
                        navigationChoices = partnerAvailability,
                        selectedNavigationChoice = if (navigationChoice == NavigationChoice.NONE || partnerAvailability == null) {
                            // Null availability forces in-app navigation even when a partner
                            // choice was stored earlier.
                            NavigationChoice.IN_APP_NAVIGATION
                        } else {
                            navigationChoice
                        }
                    )
                }
            }.launchIn(viewModelScope)
        }
    }

    fun onDismiss() {
        // Without memorization, dismissing sets the selection back to in-app navigation. With
        // memorization, the selection is kept.
        if (!shouldMemorize) {
            _navigationChoiceUi.update { currentUi ->
                currentUi.copy(
                    selectedNavigationChoice = NavigationChoice.IN_APP_NAVIGATION
                )
            }
        }
    }

    fun onDisplay() {
        analytics.onDisplay(_navigationChoiceUi.value.stationName)
    }

    fun onChoiceSelected(choice: NavigationChoice) {
        _navigationChoiceUi.update { currentUi ->
            currentUi.copy(
                selectedNavigationChoice = choice
            )
        }

        analytics.onChoiceSelected(_navigationChoiceUi.value.stationName, choice.name)
    }

    fun onValidate() {
        if (shouldMemorize) {
            // The choice is saved before the event is emitted, using the selection as it stands at
            // validation.
            saveNavigationChoiceUseCase.saveChoice(_navigationChoiceUi.value.selectedNavigationChoice)
        }

        _navigationChoiceUi.update { currentUi ->
            currentUi.copy(
                launchNavigationEvent = OneTimeEvent(
                    payload = _navigationChoiceUi.value.selectedNavigationChoice,
                    mOnConsumed = ::onShouldStartNavigationConsumed
                )
            )
        }

        analytics.onValidate(
            _navigationChoiceUi.value.stationName,
            _navigationChoiceUi.value.selectedNavigationChoice.name
        )
    }

    fun onMemorize(isShouldMemorize: Boolean) {
        this.shouldMemorize = isShouldMemorize

        analytics.onMemorize(
            _navigationChoiceUi.value.stationName,
            _navigationChoiceUi.value.selectedNavigationChoice.name
        )
    }

    private fun onShouldStartNavigationConsumed() {
        _navigationChoiceUi.update { currentUi ->
            currentUi.copy(
                launchNavigationEvent = null
            )
        }
    }
}
