/*
 * Renders the station essentials screen as the presenter's MvpView: the presenter pushes lists and
 * states in, and each method fills a RecyclerView or toggles a group. User taps are not handled
 * here but forwarded to the constructor's callbacks, some with fixed labels or after choosing
 * between single and grouped POIs. Child views are looked up from the root view only on first use,
 * except those the init block touches. The tracked-train card and the plain timing button take
 * turns on screen, swapped by showTrackedTrain and hideTrackedTrain.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.content.SharedPreferences
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView
import com.quavinia.digitalfactory.ares.presentation.ui.trains.CustomPivView
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi

class EssentialsServicesView(
        view: View,
        stationUic: String,
        private val isMapAvailable: Boolean,
        sharedPreferences: SharedPreferences,
        private val presenter: EssentialsServicesPresenter,
        private val onObotoChoosed: (String) -> Unit,
        private val onRestaurantBooking: () -> Unit,
        private val onPivChoosed: () -> Unit,
        private val onParkingBooking: (String) -> Unit,
        private val onTrackedTrainClicked: (PivUi) -> Unit,
        private val onCreateTrackedTrainShortcut: (PivUi) -> Unit,
        private val onOrderClicked: (OrderDetailUi) -> Unit,
        private val onPreOrderImageClicked: () -> Unit,
        private val onInfoImageClicked: (String, String) -> Unit,
        private val onPoiByCategory: (String, List<String>, String) -> Unit,
        private val onPoiOpened: (String, String) -> Unit,
        private val onPoiPageContentOpened: (String, String, String, String) -> Unit,
        private val onMomentsIsAvailable: (Boolean) -> Unit,
        private val onGPIsAvailable: (Boolean) -> Unit,
        private val onCustomerServiceClicked: () -> Unit,
        private val onPageContentClicked: () -> Unit,
        private val onScheduleTimeTracked: (String, String) -> Unit,
        private val onNetworkError: () -> Unit
) : EssentialsServicesPresenter.MvpView {

    /**
     * Each child view is resolved through unsafeLazy on first access, so no lookup happens for
     * sections the presenter never shows.
     */
    private val recyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.essentials_services_recycler) }
    private val ordersRecycler by unsafeLazy { view.findViewById<RecyclerView>(R.id.essentials_orders_recycler) }
    private val pageContentRecycler by unsafeLazy { view.findViewById<RecyclerView>(R.id.essentials_page_content_recycler) }
    private val groupPageContent by unsafeLazy { view.findViewById<Group>(R.id.group_page_content) }
    private val btnPageContent by unsafeLazy { view.findViewById<RelativeLayout>(R.id.btn_page_content) }
    private val preorderView by unsafeLazy { view.findViewById<AppCompatImageView>(R.id.essentials_preorder_view) }
    private val pivGroupView by unsafeLazy { view.findViewById<GCButtonView>(R.id.piv_timing) }
    private val loaderTrackedTRain by unsafeLazy { view.findViewById<View>(R.id.loader_tracked_train) }
    private lateinit var pivUi: PivUi
    /**
     * The listener reads the pivUi property when clicked, not when attached, so it always reports
     * the train most recently passed to showTrackedTrain.
     */
    private val trackedTrainView by unsafeLazy { view.findViewById<CustomPivView>(R.id.tracked_train_view).apply {
        setOnClickListener {  onTrackedTrainClicked(pivUi) }
    }
    }
    private val trackedTrainGroup by unsafeLazy { view.findViewById<Group>(R.id.tracked_train_group) }
    private val infoRecycler by unsafeLazy { view.findViewById<RecyclerView>(R.id.essentials_info_recycler).apply { isNestedScrollingEnabled = false } }

    init {
        // force lazy initialization
        trackedTrainView.forceLoad()
        // The preorder image and the orders list both start hidden; showOrder later reveals
        // exactly one of them.
        preorderView.forceLoad()
        preorderView.makeGone()
        ordersRecycler.makeGone()
        // The station UIC is saved under Constants.UIC_SHARED_PREF with apply(), which writes
        // asynchronously and returns at once.
        sharedPreferences.edit().putString(Constants.UIC_SHARED_PREF, stationUic).apply()
        pivGroupView.setOnClickListener {
            onPivChoosed()
        }
    }

    /**
     * Each service row gets an EssentialServiceViewHolder; its POI callback goes through
     * showInfoPoi rather than straight to a constructor callback.
     */
    override fun showEssentialsServices(essentialsServicesUi: List<EssentialServiceUi>) {
        recyclerView.adapter = ListAdapter(essentialsServicesUi, R.layout.essential_service_recycler_item, {
            view -> EssentialServiceViewHolder(view,
                { url -> onObotoChoosed(url) },
                { onRestaurantBooking() },
                { title,poiList, service -> showInfoPoi(title, poiList, service) },
                { onParkingBooking(it) }
            )
        })
    }

    override fun showOrder(orders: List<MixedListAdapter.Item>) {
        // Only a list of two or more items gets the recycler; with zero or one item the static
        // preorder image is shown instead, so a single order is never rendered as a row. Example:
        // 2 items give the list, 1 item gives the image.
        if (orders.size > 1) {
            preorderView.makeGone()
            ordersRecycler.show()
            // Two binders cover the order-detail and preorder layouts; both taps go back to the
            // host through the constructor callbacks.
            ordersRecycler.adapter = MixedListAdapter(orders,
                    MixedListAdapter.Binder(R.layout.item_order_detail, { itemView -> OrderDetailViewHolder(itemView, { onOrderClicked(it) }) }),
                    MixedListAdapter.Binder(R.layout.item_preorder, { itemView -> PreorderViewHolder(itemView, { onPreOrderImageClicked() }) })
            )
        } else {
            preorderView.show()
            preorderView.setOnClickListener { onPreOrderImageClicked() }
            ordersRecycler.makeGone()
        }
    }

    /**
     * Swaps the timing button for the tracked-train card, asks the host to create a shortcut for
     * this train, then stores it for the card's click listener.
     */
    override fun showTrackedTrain(pivUi: PivUi) {
        pivGroupView.makeGone()
        trackedTrainView.renderView(pivUi)
        onCreateTrackedTrainShortcut(pivUi)
        trackedTrainGroup.show()
        this.pivUi = pivUi
    }

    override fun showEssentialsPageContent(contents: List<MixedListAdapter.Item>) {
        // An empty list returns without touching visibility, so the section keeps whatever state
        // it already had.
        if (contents.isNotEmpty()) {
            btnPageContent.show()
            groupPageContent.show()

            pageContentRecycler.isVisible = contents.isNotEmpty()
            // subList(0, 1) keeps only the first item. Example: with three contents, only
            // contents[0] is displayed here.
            pageContentRecycler.adapter = MixedListAdapter(
                    contents.subList(0, 1),
                    MixedListAdapter.Binder(R.layout.item_service_station, { view -> StationServiceViewHolder(view, { name, category -> onScheduleTimeTracked(name, category) }) }),
                    MixedListAdapter.Binder(R.layout.item_service_platform_station, { view -> PlatformStationViewHolder(view) }),
                    MixedListAdapter.Binder(R.layout.item_service_customer, { view -> CustomerServiceViewHolder(view, { onCustomerServiceClicked() }) }),
                    MixedListAdapter.Binder(R.layout.item_service_poi, { view -> PoiServiceViewHolder(view, isMapAvailable, { idPoi, uicStation, category, poiName ->
                        onPoiPageContentOpened(idPoi, poiName, category, "choix poi unique par lien")
                    }) }),
                    MixedListAdapter.Binder(R.layout.item_service_poi_grouped, { view -> GroupedPoiViewHolder(view, false) { idPoi, uicStation, category, poiName ->
                        onPoiPageContentOpened(idPoi, poiName, category, "choix poi unique par vignette")
                    } })
            )

            // The button passes no data; it only signals onPageContentClicked.
            btnPageContent.setOnClickListener {
                onPageContentClicked()
            }
        }
    }

    override fun showInfo(info: List<InfoStationUi>) {
        if (info.isNotEmpty()) {
            infoRecycler.show()
            // The layout depends on the count. Example: one entry uses item_info_station, two or
            // more use item_info_station_full for every row.
            val layoutId = if (info.size > 1) R.layout.item_info_station_full else R.layout.item_info_station
            infoRecycler.adapter = ListAdapter(info, layoutId, {
                view -> InfoStationViewHolder(view) { url, title -> onInfoImageClicked(url, title) }
            })
        } else {
            infoRecycler.makeGone()
        }
    }

    /**
     * One POI opens directly by its id. Example: ["p1"] calls onPoiOpened("p1", service). Two or
     * more go to the category listing with the title, and an empty list does nothing.
     */
    private fun showInfoPoi(title: String, poiList: List<String>, service: String) {
        if(poiList.isNotEmpty() && poiList.size == 1) {
            onPoiOpened(poiList[0], service)
        } else if (poiList.isNotEmpty()) {
            onPoiByCategory(title, poiList, service)
        }
    }

    /**
     * This loader belongs to the tracked-train area; hideLoader hides it again.
     */
    override fun showLoader() {
        loaderTrackedTRain.show()
    }

    override fun hideLoader() {
        loaderTrackedTRain.hide()
    }

    /**
     * Network errors are not shown here; the host decides how to report them through
     * onNetworkError.
     */
    override fun showErrorNetwork() {
        onNetworkError()
    }

    /**
     * Reverses showTrackedTrain's visibility swap but leaves the stored pivUi as it was.
     */
    override fun hideTrackedTrain() {
        trackedTrainGroup.makeGone()
        pivGroupView.show()
    }

    /**
     * The availability flags are forwarded unchanged to the host; this class does not change any
     * view for them.
     */
    override fun checkMomentsIsAvailable(isMomentsAvailable: Boolean){
        onMomentsIsAvailable(isMomentsAvailable)
    }

    override fun checkIsGPAvailable(isGP: Boolean) {
        onGPIsAvailable(isGP)
    }
}
