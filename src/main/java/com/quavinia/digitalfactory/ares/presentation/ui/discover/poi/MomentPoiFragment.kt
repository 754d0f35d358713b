/*
 * Shows the POI of one moment at a station, reading the station UIC, moment id and title from its
 * arguments. onAttach takes the host as the click listener, and onCreate injects the view model
 * and reads the title. afterViewCreated then builds a MomentPoiView that forwards POI clicks to
 * that listener. The view is destroyed and replaced whenever the layout is rebuilt, and released
 * in onDestroy.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.poi

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyLevelStyle
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.IDiscoverContract
import javax.inject.Inject

/**
 * Argument keys that callers must put into the fragment's arguments bundle.
 */
const val NAVIGATION_ARG_STATION_UIC = "NAVIGATION_ARG_STATION_UIC"
const val NAVIGATION_ARG_MOMENT_ID = "NAVIGATION_ARG_MOMENT_ID"
const val NAVIGATION_ARG_MOMENT_TITLE = "NAVIGATION_ARG_MOMENT_TITLE"

class MomentPoiFragment : BaseFragment(R.layout.fragment_poi_list) {

    @Inject lateinit var viewModel: MomentPoiViewModel

    private lateinit var momentTitle: String

    /**
     * Stays null when the host does not implement the listener, so POI clicks do nothing.
     */
    private var delegate: IDiscoverContract.OnClickDiscoverPoiListener? = null

    /**
     * Called to do initial creation of a fragment.
     * This is called after [.onAttach] and before
     * [.onCreateView], but is not called if the fragment instance is retained across Activity re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, before afterViewCreated hands viewModel to MomentPoiView.
        getInjector(this)?.inject(this)

        // Throws if the fragment was created without arguments; a missing title falls back to an
        // empty string.
        momentTitle = arguments!!.getString(NAVIGATION_ARG_MOMENT_TITLE, "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is IDiscoverContract.OnClickDiscoverPoiListener)
            Logger.e(context.toString() + " should implement " + IDiscoverContract.OnClickDiscoverPoiListener::class.java.toString())
        delegate = context as? IDiscoverContract.OnClickDiscoverPoiListener
    }

    override fun onResume() {
        super.onResume()
        applyLevelStyle(momentTitle, R.color.white)
    }

    /**
     * Called after view created
     */
    override fun afterViewCreated(view: View) {
        // A missing id reads as 0.
        val momentId = arguments!!.getInt(NAVIGATION_ARG_MOMENT_ID)
        val uic = arguments!!.getString(NAVIGATION_ARG_STATION_UIC, "")

        // Destroys any view left from an earlier layout so only one MomentPoiView stays live.
        momentPoiView?.destroy()
        momentPoiView = MomentPoiView(
                view,
                this,
                viewModel,
                uic,
                momentId
        ) { poiId, poiName, poiCount, stationUic, categoryGroup ->
            delegate?.onClickDiscoverPoi(
                    poiId,
                    poiName,
                    poiCount,
                    stationUic,
                    "liste moments 2",
                    categoryGroup
            )
        }
    }

    override fun onDestroy() {
        momentPoiView?.destroy()
        momentPoiView = null
        super.onDestroy()
    }

    private var momentPoiView: MomentPoiView? = null
}
