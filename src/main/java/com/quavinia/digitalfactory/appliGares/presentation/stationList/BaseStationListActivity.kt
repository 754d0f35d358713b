/*
 * A Compose station search screen shared by subclasses. onCreate reads launch flags from the
 * intent extras and renders StationListView. While selectedStation holds a non-empty uic, it also
 * overlays WidgetFilterChooser. A station tap goes through onStationClicked, which sends tracking
 * events through the view model and then hands off to the subclass's handleStationSelected.
 * Choosing a filter calls onWidgetContainerClicked and then resets selectedStation. setUpFirstRun
 * runs after setContent, and both the close action and the dismiss action defer to
 * finishActivityNoChoices.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionObserver
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.WidgetFilterChooser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class BaseStationListActivity : Hilt_BaseStationListActivity() {

    protected val viewModel: StationViewModel by viewModels()

    @Inject
    lateinit var permissionManager: PermissionObserver

    /**
     * Subclasses can override this. The default returns the flag read from SHOW_BUTTON_BACK in
     * onCreate, so it is false before onCreate runs.
     */
    protected open fun getIsButtonBack(): Boolean = showButtonBack
    private var showButtonBack = false

    protected open val stationListViewTitle: String get() = getString(R.string.search_station_title)
    protected open fun getIsTitleForced(): Boolean = false
    protected open fun getIsEditionMode(): Boolean = false

    /**
     * This is Compose state, so assigning it recomposes the content; a value with a non-empty uic
     * makes the filter chooser appear.
     */
    protected var selectedStation: StationUi by mutableStateOf(StationUi.initialValue)

    var isFromHome = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // If the extras or any key is missing, each value falls back to false or an empty string.
        showButtonBack = intent.extras?.getBoolean(SHOW_BUTTON_BACK) ?: false
        isFromHome = intent.extras?.getBoolean(IS_FROM_HOME) ?: false
        pageStart = intent.extras?.getString(PAGE_TO_START_TRACKING) ?: ""

        setContent {
            EnGareTheme {
                Surface(
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                ) {
                    StationListView(
                        title = stationListViewTitle,
                        isEditing = getIsTitleForced(),
                        viewModel = viewModel,
                        permissionManager = permissionManager,
                        showCloseButton = getIsButtonBack(),
                        onStationSelected = { station, isFavoritePageSelected ->
                            onStationClicked(station, isFavoritePageSelected)
                        },
                        onItemCloseClick = {
                            this.finishActivityNoChoices()
                        },
                    )

                    // The chooser receives the held station's uic and name, and only appears while
                    // that uic is non-empty.
                    if (selectedStation.uic.isNotEmpty()) {
                        WidgetFilterChooser(
                            isEdition = getIsEditionMode(),
                            stationUic = selectedStation.uic,
                            stationName = selectedStation.name,
                            onFilterSelected = { category, isDeparture ->
                                this.onWidgetContainerClicked(selectedStation, category, isDeparture)
                                selectedStation = StationUi.initialValue
                            },
                            onDismiss = {
                                this.finishActivityNoChoices()
                            },
                        )
                    }
                }
            }
        }
        // This is called after setContent, so the composition is already set when the subclass's
        // first-run logic executes.
        setUpFirstRun()
    }

    /**
     * Both tracking calls run before handleStationSelected, so an override that skips super loses
     * them.
     */
    protected open fun onStationClicked(stationUi: StationUi, isFavoritePageSelected: Boolean) {
        viewModel.trackingSearchClickInput(isFavoritePageSelected, stationUi.name)
        viewModel.trackGareSearched(stationUi.uic)
        handleStationSelected(stationUi)
    }

    /**
     * This does nothing by default; a subclass must override it for a chosen filter to have any
     * effect.
     */
    protected open fun onWidgetContainerClicked(station: StationUi, category: String, isDeparture: Boolean) {}

    abstract fun handleStationSelected(station: StationUi)
    abstract fun setUpFirstRun()
    abstract fun finishActivityNoChoices()

    companion object {
        // This is the intent extra key that onCreate reads into pageStart.
        const val PAGE_TO_START_TRACKING = "PAGE_TO_START_TRACKING"

        const val PAGE_WALLET_TRACKING = "WALLET"
        const val PAGE_DEPART_TRACKING = "DEPART"
        const val PAGE_ARRIVE_TRACKING = "ARRIVE"

        const val SHOW_BUTTON_BACK = "SHOW_BUTTON_BACK"
        const val IS_FROM_HOME = "isFromHome"
    }

    /**
     * This is set from PAGE_TO_START_TRACKING in onCreate and stays empty when that extra is
     * absent.
     */
    var pageStart = ""
}
