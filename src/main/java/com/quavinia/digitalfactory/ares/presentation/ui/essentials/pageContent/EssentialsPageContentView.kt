/*
 * Renders the essentials services screen for its presenter. The presenter pushes a list of mixed
 * items, and this class shows them in a recycler through a multi-type adapter. Each row's clicks
 * go back to the constructor callbacks. The presenter also drives the loader's visibility and the
 * network-error callback, and both views are looked up from the given root view when first used.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent

import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.CustomerServiceViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialServiceUi
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesPresenter
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.GroupedPoiViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.InfoStationUi
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.PlatformStationViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.PoiServiceViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.StationServiceViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi

class EssentialsPageContentView(
    view: View,
    private val isMapAvailable: Boolean,
    private val onPoiOpened : (String, String, String, String) -> Unit,
    private val onCustomerServiceClicked: () -> Unit,
    private val onScheduleTimeTracked: (String, String) -> Unit,
    private val onNetworkError: () -> Unit
) : EssentialsServicesPresenter.MvpView {

    /**
     * The lookup runs inside the delegate's lambda, so the id only has to resolve once the
     * recycler is first touched, not at construction.
     */
    private val pageContentRecycler: RecyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.essentials_page_content_recycler) }
    private val loader: ProgressBar by unsafeLazy { view.findViewById<ProgressBar>(R.id.loader) }

    override fun showEssentialsPageContent(contents: List<MixedListAdapter.Item>) {
        // An empty list hides the recycler, yet the adapter below is still replaced.
        pageContentRecycler.visibility = if (contents.isNotEmpty()) View.VISIBLE else View.GONE
        // A new adapter is built on every call instead of updating the old one; each Binder pairs
        // a row layout with a factory for its view holder. The two POI binders reorder the
        // holder's (id, _, category, name) into onPoiOpened's (id, name, category, label), and the
        // fixed label depends on which row type fired.
        pageContentRecycler.adapter = MixedListAdapter(
            contents,
            MixedListAdapter.Binder(R.layout.item_service_station) { StationServiceViewHolder(it) { name, cat -> onScheduleTimeTracked(name, cat) } },
            MixedListAdapter.Binder(R.layout.item_service_platform_station) { PlatformStationViewHolder(it) },
            MixedListAdapter.Binder(R.layout.item_service_customer){ CustomerServiceViewHolder(it) { onCustomerServiceClicked() } },
            MixedListAdapter.Binder(R.layout.item_service_poi){ PoiServiceViewHolder(it, isMapAvailable) { poiId, _, poiCategory, poiName -> onPoiOpened(poiId, poiName, poiCategory, "choix poi unique par lien") } },
            MixedListAdapter.Binder(R.layout.item_service_poi_grouped){ GroupedPoiViewHolder(it, true) { poiId, _, poiCategory, poiName -> onPoiOpened(poiId, poiName, poiCategory, "choix poi unique par vignette") } }
        )
    }

    override fun showErrorNetwork() = onNetworkError()
    override fun showLoader() = loader.show()
    override fun hideLoader() {
        // The hide is posted to run 1000 ms later; the argument-free Handler uses the calling
        // thread's looper, so this must be called on a thread that has one.
        Handler().postDelayed({
            loader.makeGone()
        }, 1000)
    }
}
