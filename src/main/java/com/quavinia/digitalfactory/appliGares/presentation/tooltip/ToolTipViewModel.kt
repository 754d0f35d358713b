/*
 * Decides whether the station tooltip shows by combining an in-memory dismissal flag, a view
 * counter kept in SharedPreferences and the current station's link. Each construction bumps the
 * counter. A combined flow then recomputes visibility whenever any of these changes and writes it
 * into the state the UI observes. Screen changes and the do-not-show-again action act through the
 * dismissal flag or the counter. The analytics methods report the station the flow last saw.
 */
package com.quavinia.digitalfactory.appliGares.presentation.tooltip

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Screen
import com.quavinia.digitalfactory.commons.android.tools.updateInt
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

const val TOOLTIP_TIMES_SEEN = "TOOLTIP_TIMES_SEEN"
/**
 * Counts from 1 to 3 may show the tooltip; 4 or more hide it.
 */
const val MAX_TOOLTIP_APPEARANCE_TIMES = 3

@HiltViewModel
class ToolTipViewModel @Inject constructor(
    private val analyticsStatSender: AnalyticsStatSender,
    val sharedPreferences: SharedPreferences,
    private val getLocalStationByUicUseCase: GetLocalStationByUicUseCase,
    private val getCurrentStationUseCase: GetCurrentStationUseCase
) : ViewModel() {
    /**
     * Set only inside the combine block, so the analytics methods below throw if they are called
     * before the first combined emission.
     */
    private lateinit var currentStation: Station
    private val _toolTipUiState = MutableStateFlow(ToolTipUiState.initialValue)
    var toolTipUiState = _toolTipUiState.asStateFlow()

    init {
        val editor = sharedPreferences.edit()!!
        // Each new ViewModel counts as one more appearance. For example, a stored 2 becomes 3 and
        // may still show, and the next instance makes it 4, which hides it.
        editor.updateInt("TOOLTIP_TIMES_SEEN", sharedPreferences.getInt("TOOLTIP_TIMES_SEEN", 0) + 1)
        editor.apply()
        viewModelScope.launch {
            // combine waits until all three flows have emitted once, so the state stays hidden
            // until a current station arrives.
            combine(
                _toolTipUiState.map { it.isDismissed },
                // Emits the current view count, then every change of it
                callbackFlow<Int> {
                    // Pushes the new count whenever the key changes, for example after
                    // onTooltipDoNotShowAgain. The unlimited buffer below keeps trySend from
                    // failing on a full channel.
                    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                        if (key == "TOOLTIP_TIMES_SEEN") {
                            trySend(sharedPreferences.getInt(key, 0))
                        }
                    }
                    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
                    if (sharedPreferences.contains("TOOLTIP_TIMES_SEEN")) {
                        send(sharedPreferences.getInt("TOOLTIP_TIMES_SEEN", 0))
                    } else {
                        send(0)
                    }
                    // Keeps the flow open and removes the listener when viewModelScope cancels
                    // collection.
                    awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
                }.buffer(Channel.UNLIMITED).cancellable(),
                getCurrentStationUseCase.getCurrentStationFlow(),
            ) { isDismissed, timesSeen, station ->
                ensureActive()
                currentStation = station
                // Takes the first non-null stored station for this uic. If none arrives or it has
                // no link, the URL is empty, which on its own hides the tooltip.
                val tooltipUrl = withContext(Dispatchers.IO) {
                    getLocalStationByUicUseCase.getStationFlow(station.uic)
                        .filterNotNull()
                        .firstOrNull()?.maGarePlusUrl ?: ""
                }
                // Example: count 2, not dismissed and a URL present gives true; count 4, a
                // dismissal or an empty URL gives false.
                val isVisible = timesSeen <= MAX_TOOLTIP_APPEARANCE_TIMES && !isDismissed && tooltipUrl.isNotEmpty()
                _toolTipUiState.update { it.copy(isShouldShow = isVisible, maGarePlusUrl = tooltipUrl) }
            }.launchIn(this)
        }
    }

    /**
     * Hides the tooltip only for this instance and leaves the counter untouched, so it can show
     * again next time.
     */
    fun onDismissToolTip() =
        _toolTipUiState.update { it.copy(isDismissed = true) }

    fun onTooltipDoNotShowAgain() {
        val editor = sharedPreferences.edit()!!
        // Writing 4 puts the count above MAX_TOOLTIP_APPEARANCE_TIMES, so the listener emits it
        // and later instances stay hidden as well.
        editor.updateInt("TOOLTIP_TIMES_SEEN", 4)
        editor.apply()
    }

    /**
     * The wallet screen hides the tooltip for good and the PIV screen leaves it as it is. Any
     * other screen, including null, dismisses it for now.
     */
    fun handleCurrentNavScreen(currentScreen: Screen?) {
        when (currentScreen) {
            Screen.WalletRoute -> {
                onTooltipDoNotShowAgain()
            }
            Screen.PivNavigation.PivRoute -> {}
            else -> onDismissToolTip()
        }
    }

    /**
     * Each analytics method sends one event with the current station's name; the discover click
     * also sends the link.
     */
    fun onAnalyticsTooltip() {
        with(analyticsStatSender.Events()) {
            displayToolTip(
                currentStation.name
            )
        }
    }

    fun onClickDoNotShowAgainTooltip() {
        with(analyticsStatSender.Events()) {
            clickDoNotShowAgainTooltip(
                currentStation.name
            )
        }
    }

    fun onclickCloseTooltip() {
        with(analyticsStatSender.Events()) {
            clickCloseTooltip(
                currentStation.name
            )
        }
    }

    fun onClickTooltipDiscover(link: String) {
        with(analyticsStatSender.Events()) {
            clickTooltipDiscover(
                currentStation.name,
                link
            )
        }
    }
}
