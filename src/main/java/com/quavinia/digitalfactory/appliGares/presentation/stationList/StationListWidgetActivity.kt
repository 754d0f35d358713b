/*
 * Lets the user pick a station to configure a home-screen widget. onCreate reads the widget id and
 * the edit flag from the launching intent, and the overrides then adjust the shared station list
 * screen. A widget container click saves a WidgetConfig under that id, launches a widget refresh
 * and returns RESULT_OK with the id. Leaving without a choice returns RESULT_CANCELED.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareSharedPrefsUtil
import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidget
import com.quavinia.digitalfactory.appliGares.presentation.widget.WidgetConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StationListWidgetActivity : Hilt_StationListWidgetActivity() {

    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no id, and both result paths echo whatever
     * value is held here.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    private var isEdit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null intent and a missing extra both fall back to the invalid id.
        appWidgetId =
            intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID
        // With no extra or no intent, the screen runs in creation mode, not edit mode.
        isEdit = intent?.getBooleanExtra("deeplink_widget_edit", false) ?: false
        viewModel.trackingWidgetOnCreate()
    }

    override fun handleStationSelected(station: StationUi) {
        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // The returned intent carries the widget id, as the app widget configuration result
        // expects.
        setResult(RESULT_OK, resultValue)
        finish()
    }

    override fun getIsButtonBack(): Boolean = true

    override fun setUpFirstRun() {
        // do nothing
    }

    override fun getIsTitleForced(): Boolean = true

    override fun getIsEditionMode(): Boolean = isEdit

    override fun onWidgetContainerClicked(station: StationUi, category: String, isDeparture: Boolean) {
        val widgetConfig = WidgetConfig(
            uic = station.uic,
            name = station.name,
            trainType = category,
            isDeparture = isDeparture
        )
        // The config is written under appWidgetId before the refresh coroutine is launched.
        MaGareSharedPrefsUtil.saveWidgetConfig(this, widgetConfig, appWidgetId)

        lifecycleScope.launch {
            MaGareWidget.updateAppWidget(this@StationListWidgetActivity, appWidgetId)
        }

        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        setResult(RESULT_OK, resultValue)
        finish()
    }

    override val stationListViewTitle: String
        get() = if (isEdit) {
            getString(R.string.search_station_widget_title_edit)
        } else {
            getString(R.string.search_station_widget_title)
        }

    /**
     * Only tracks the station name and stores the selection. Unlike a container click, it sets no
     * result and does not finish.
     */
    override fun onStationClicked(stationUi: StationUi, isFavoritePageSelected: Boolean) {
        viewModel.trackingWidgetOnStationSelected(stationUi.name)
        selectedStation = stationUi
    }

    override fun finishActivityNoChoices() {
        // The cancelled result carries no intent, so no widget id is returned.
        setResult(RESULT_CANCELED)
        finish()
    }
}
