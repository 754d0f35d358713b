/*
 * Shows a self-refreshing list of train departures or arrivals for one station, limited to one
 * transport type, and opens a train's detail screen when a row is tapped. newIntent packs the
 * launch values into a parcelable Args, which is read back here to drive the title, the header and
 * every request to the injected view model. Data is requested on create, on each swipe and once a
 * minute through a Handler loop that onDestroy stops. Three observers on the view model's streams
 * switch between the list and the network view and show the loader. Received items, minus the
 * first, are added to a MixedListAdapter with four row binders.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchySyle
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.onRefreshSwipe
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter.Binder
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter.Item
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.DateItemPivAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.FilterItemPivAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.PivItemAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.SeeMoreItemPivAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize

class FilterDetailsActivity : BaseActivity(R.layout.activity_piv_filter_details) {

    /**
     * Filled by the injector in onCreate. Reading it earlier throws, because it is lateinit.
     */
    @Inject
    lateinit var pivViewModel: FilterDetailsViewModel

    private val args: Args by args()
    /**
     * Each view is looked up with findViewById on first access rather than when the activity is
     * built.
     */
    private val recycler by unsafeLazy { findViewById<RecyclerView>(R.id.pivRecycleView) }
    private val txtTime: TextView by unsafeLazy { findViewById<TextView>(R.id.txt_time) }
    private val titleView: TextView by unsafeLazy { findViewById<TextView>(R.id.title) }
    private val networkView: LinearLayout by unsafeLazy { findViewById<LinearLayout>(R.id.networkView) }
    private val swipeContainer: SwipeRefreshLayout by unsafeLazy { findViewById<SwipeRefreshLayout>(R.id.swipeContainer) }

    private lateinit var pivDataObserver: Observer<List<Item>>
    private lateinit var pivErrorObserver: Observer<Throwable>
    private lateinit var pivLoaderObserver: Observer<Boolean>

    /**
     * Posts to the looper of the thread that creates the activity. The same handler schedules and
     * cancels refreshPivRunnable.
     */
    private val refreshPivHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before refreshPiv, which reads pivViewModel.
        getInjector()?.inject(this)
        refreshPiv(args.trainType)
        // Runs the runnable on a later loop pass. That run requests again and then reschedules
        // itself every minute.
        refreshPivHandler.post(refreshPivRunnable)

        // Maps the train type to a title string. "gl" depends on isGp, and any unlisted value,
        // such as "tram" or an empty string, gets the tram text.
        this.applyHierchySyle(
            when (args.trainType) {
                "rer" -> getString(R.string.piv_txt_rer)
                "tl" -> getString(R.string.piv_txt_tl)
                "car" -> getString(R.string.piv_txt_car)
                "bus" -> getString(R.string.piv_txt_bus)
                "gl" -> {
                    if (args.isGp) {
                        getString(R.string.piv_txt_gl)
                    }
                    else {
                        resources.getString(R.string.piv_txt_trains)
                    }
                }
                else -> getString(R.string.piv_txt_tram)
            }
        )
        init()

        // BACK
        findViewById<ImageButton>(R.id.action_back).setOnClickListener {
            // Tracks with the station name and the screen value passed to newIntent.
            Tracking(this).Event().clickBackFilterPIV(args.stationName, args.screen)
            onBackPressed()
        }
    }

    private fun init() {
        titleView.text = getString(
            if (args.isDeparture) {
                R.string.tabbar_piv_departure
            } else {
                R.string.tabbar_piv_arrival
            }
        )

        // A swipe repeats the same request as the timer, for the launch train type.
        swipeContainer.onRefreshSwipe {
            refreshPiv(args.trainType)
        }

        initTimeLastUpdate()

        // Subscription
        pivDataObserver = Observer {
            // An empty list is treated like a failure: the network view replaces the list.
            if (it.isEmpty()) {
                networkView.show()
                recycler.makeGone()
            } else {
                networkView.makeGone()
                recycler.show()
                updateData(it)
            }
        }
        pivErrorObserver = Observer {
            // Throws if the stream emits a null error.
            Logger.e(it!!)
            networkView.show()
            recycler.makeGone()
        }

        pivLoaderObserver = Observer {
            // Throws on a null value. The progress bar is looked up again on each emission.
            findViewById<ProgressBar>(R.id.departure_loader).visibility = if (it!!) View.VISIBLE else View.GONE
        }

        pivViewModel.observePivData().observe(this, pivDataObserver)
        pivViewModel.observePivError().observe(this, pivErrorObserver)
        pivViewModel.observePivLoader().observe(this, pivLoaderObserver)

        // Adapters
        recycler?.adapter = MixedListAdapter(
            emptyList<Item>(),
            Binder(R.layout.item_piv_date) { DateItemPivAdapter(it) },
            Binder(R.layout.item_piv_filter_list) { FilterItemPivAdapter(it) },
            Binder(R.layout.item_piv_see_more_list) { SeeMoreItemPivAdapter(it) {} },
            Binder(R.layout.item_piv) {
                // The row callback's first argument is ignored. The remaining values are reordered
                // to match openPivDetails' parameters.
                PivItemAdapter(it) { _, url, trainRef, stationName, isDeparture, trainType, missionCode ->
                    openPivDetails(url, stationName, isDeparture, trainRef, trainType, missionCode)
                }
            }
        )
    }

    private fun refreshPiv(trainType: String) {
        // Station, direction and the isGp flag always come from Args. Only the type is a
        // parameter.
        pivViewModel.getPivServices(args.stationUic, trainType, args.isDeparture, args.isGp)
        // The shown time is when the request was made, not when data arrived.
        initTimeLastUpdate()
    }

    private fun updateData(items: List<Item>) {
        // Skips the first item. The observer only calls this with a non-empty list, so a single
        // item gives an empty sublist: 5 items add 4 rows.
        val actualItems = items.subList(1, items.size)
        (recycler?.adapter as MixedListAdapter<Item>).apply {
            // The received rows are passed through addItems and the whole adapter is then redrawn.
            addItems(actualItems)
            notifyDataSetChanged()
        }
    }

    private fun initTimeLastUpdate() {
        // Builds the label from the string resource followed by the current time as formatted by
        // toHours.
        txtTime.text = String.format("${getString(R.string.piv_lastupdate_at)} ${todayTime().toHours()}")
    }

    private val refreshPivRunnable = object : Runnable {
        override fun run() {
            refreshPiv(args.trainType)
            // 1 * 60 * 1000 = 60,000 ms, so refreshes repeat every minute while the activity
            // lives.
            refreshPivHandler.postDelayed(this, 1 * 60 * 1000L)
            }
    }

    override fun onDestroy() {
        // Without this, the runnable would keep rescheduling itself after the activity is
        // destroyed.
        refreshPivHandler.removeCallbacks(refreshPivRunnable)
        super.onDestroy()
    }

    internal fun openPivDetails(url: String, stationName: String, isDeparture: Boolean, trainRef: String, trainType: String, missionCode: String) {
        val context = this
        startActivity(PivDetailsActivity.newIntent(context, args.stationUic, args.stationName, trainRef, isDeparture, trainType, url, missionCode))

        // Logs both the tapped row's station name and the station this screen was opened for.
        Tracking(context).Event().openDetailsTrain(stationName, trainRef, args.stationName)

        Tracking(context).Screen().sendPivScreenEvent(
            "detail du train",
            args.stationName,
            trainRef
        )
    }

    companion object {
        /**
         * The parameter order differs from the Args constructor, where screen comes before
         * trainType and isGp. Check positions when changing either.
         */
        fun newIntent(
            caller: Context,
            stationUic: String,
            stationName: String,
            isDeparture: Boolean,
            trainType: String,
            isGp: Boolean,
            screen: String
        ): Intent = Intent(caller, FilterDetailsActivity::class.java)
                .withArgs(Args(stationUic, stationName, isDeparture, screen, trainType, isGp))
    }

    /**
     * Parceled into the Intent by withArgs and read back through the args delegate.
     */
    @Parcelize
    data class Args(
        val stationUic: String,
        val stationName: String,
        val isDeparture: Boolean,
        val screen: String,
        val trainType: String,
        val isGp: Boolean
    ) : Parcelable
}
