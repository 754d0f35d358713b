/*
 * Shows a station's page content. Once the layout exists, it builds a view wrapper whose callbacks
 * forward POI openings, customer service, schedule tracking and network errors to a delegate,
 * which is the hosting context. The presenter is attached to that wrapper in onResume and detached
 * in onPause, so it drives the view only while the fragment is resumed. The wrapper is dropped in
 * onDestroyView.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchyStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.applyParentToolbarColor
import com.quavinia.digitalfactory.ares.presentation.common.os.hideNavigationView
import com.quavinia.digitalfactory.ares.presentation.common.os.showToolBar
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesPresenter
import javax.inject.Inject

class EssentialsPageContentFragment :
    BaseFragment(R.layout.fragment_essentials_page_content) {

    /**
     * Set only when the host context implements Delegate. Every callback uses safe calls, so with
     * no delegate they do nothing.
     */
    private var delegate: Delegate? = null
    @Inject
    lateinit var presenter: EssentialsServicesPresenter

    private var view: EssentialsPageContentView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection fills presenter here, before onResume first uses it.
        getInjector()?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        this.view = EssentialsPageContentView(
            view = view,
            isMapAvailable = arguments?.getBoolean("STATION_IS_MAP_ARG") ?: false,
            onPoiOpened = { id, poiName, poiCategory, tag -> openPoi(id, poiName, poiCategory, tag) },
            onCustomerServiceClicked = { delegate?.displayCustomerService("detail horaires gare") },
            onScheduleTimeTracked = { label, poiCategory -> delegate?.onScheduleTimeTracked(label, poiCategory ,"detail horaires gare")  },
            onNetworkError = { delegate?.showNetworkError() },
        )
    }

    override fun onDestroyView() {
        view = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Attaches only while a view wrapper exists.
        this.view?.let {

            // A missing station argument reaches the presenter as the text "null", since toString
            // on a null String? returns that.
            presenter.attach(
                view = it,
                stationUic = arguments?.getString("STATION_UIC_NAVIGATION_ARG").toString()
            )
        }

        showToolBar()
        applyHierchyStyle(getString(R.string.title_page_content))
        applyParentToolbarColor(R.color.charcoalGrey)
        hideNavigationView()
        delegate?.hideBot()
    }

    override fun onPause() {
        presenter.detach()
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Delegate) {
            delegate = context
        } else {
            Logger.e("$context should implement ${Delegate::class.java}")
            delegate = null
        }
    }

    override fun onDetach() {
        delegate = null
        super.onDetach()
    }

    private fun openPoi(id: String, poiName: String, poiCategory: String, label: String) {
        // Details are requested with an empty tag. The opening is then tracked with the same id,
        // using the tag from the view as the label.
        delegate?.displayDetailsPoi(id, "")
        delegate?.onPoiTracked(id, poiName, poiCategory,"detail horaires gare", label)
    }

    interface Delegate {
        fun hideBot()
        fun displayDetailsPoi(id: String, tag: String)
        fun onPoiTracked(id: String, name: String, category: String, screen: String, label: String)
        fun onScheduleTimeTracked(name: String, category: String, screen: String)
        fun displayCustomerService(screen: String)
        fun showNetworkError()
        fun openPreOrderActivity()
    }
}
