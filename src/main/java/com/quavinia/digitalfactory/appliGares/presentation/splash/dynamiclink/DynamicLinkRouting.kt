/*
 * Reads an optional uic query parameter from the launching or newest intent and either hands it to
 * the subclass for station routing or clears a waiting flag. With a uic, stationUi is collected
 * and then a local lookup is requested; a non-null station calls dynamicLinkGoToHomeActivity, a
 * null one sets shouldWaitForApiStations to false.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavinia.digitalfactory.appliGares.presentation.BaseActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class DynamicLinkRouting : BaseActivity() {
    private val viewModel: DynamicLinkViewModel by viewModels()

    /**
     * Starts true, so observers wait until a missing uic or a null station result sets it false.
     */
    internal val _shouldWaitForApiStations = MutableStateFlow(true)
    val shouldWaitForApiStations: StateFlow<Boolean>
        get() = _shouldWaitForApiStations

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getDeepLinkData reads the new URI rather than the original
        // one.
        setIntent(intent)
        getDeepLinkData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDeepLinkData()
    }

    private fun getDeepLinkData() {
        intent?.data?.let { uri ->
            uri.getQueryParameter("uic").let { uic ->
                if (uic.isNullOrEmpty()) {
                    _shouldWaitForApiStations.update { false }
                } else {
                    observeStationInfo(uic = uic) // redirect to station if deeplink has uic
                }
            }
        } ?: run {
            // Reached when there is no intent or it carries no data URI.
            _shouldWaitForApiStations.update { false }
        }
    }

    private fun observeStationInfo(uic: String) {
        lifecycleScope.launch {
            viewModel.stationUi.collectLatest { stationUi ->
                stationUi?.let { dynamicLinkGoToHomeActivity(uic = uic) } ?: _shouldWaitForApiStations.update { false }
            }
        }

        viewModel.getStationLocalData(uic = uic)
    }

    abstract fun dynamicLinkGoToHomeActivity(uic: String)
}
