/*
 * Shows one station's arrival board as a RecyclerView list fed by PivArrivalsViewModel.
 * newInstance stores the station UIC and isGp flag as fragment arguments. onCreate reads them and
 * requests every train type, and updatePiv requests the same station again for a single type. Once
 * the view exists, init subscribes four observers and installs a four-binder MixedListAdapter.
 * Items go to the adapter or to an empty-state panel, while filters and network errors go to the
 * host through OnPivArrivalFragmentListener.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.FilterItemUI
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.DateItemPivAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.FilterItemPivAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.PivItemAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.SeeMoreItemPivAdapter

import javax.inject.Inject

class PivArrivalFragment : BaseFragment(R.layout.fragment_piv) {

    @Inject
    lateinit var pivViewModel: PivArrivalsViewModel

    /**
     * Clears any earlier network error for this list, then either shows the networkView panel with
     * the no-arrivals text or shows the recycler and hands it the items.
     */
    private val pivDataObserver: Observer<List<MixedListAdapter.Item>> =
        Observer { list ->
            onPivArrivalFragmentListener?.hideErrorNetwork(ARRIVAL_CALLER_ID)
            if (list!!.isEmpty()) {
                arrivalsRecycler?.hide()
                requireView().findViewById<LinearLayout>(R.id.networkView).show()
                requireView().findViewById<TextView>(R.id.textEmpty).text =
                    getString(R.string.piv_horaires_non_disponible_arrivees)
            } else {
                arrivalsRecycler?.show()
                requireView().findViewById<LinearLayout>(R.id.networkView).hide()

                updateData(list)
            }
        }

    /**
     * Empty filter lists are skipped, so the host keeps the filters it showed last; false marks
     * these as arrival filters.
     */
    private val filterDataObserver: Observer<List<FilterItemUI>> = Observer { list ->
        if (list.isNotEmpty()) {
            onPivArrivalFragmentListener?.showFilterData(list, false)
        }
    }

    /**
     * Only logs and notifies the host; the list keeps what it last showed.
     */
    private val pivErrorObserver: Observer<Throwable> = Observer { e ->
        Logger.e(e!!)
        onPivArrivalFragmentListener?.showErrorNetwork(ARRIVAL_CALLER_ID)
    }

    private val pivLoaderObserver: Observer<Boolean> = Observer { isLoading ->
        requireView().findViewById<ProgressBar>(R.id.departure_loader).visibility = if (isLoading!!) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Looked up from the current view on each access; null while there is no view.
     */
    private val arrivalsRecycler: RecyclerView?
        get() = this.view?.findViewById<RecyclerView>(R.id.pivRecycleView)

    companion object {
        const val PIV_STATION_UIC = "PIV_STATION_UIC"
        const val PIV_STATION_GP = "PIV_STATION_GP"

        // Arguments live in the Bundle, so onCreate and updatePiv read them back from arguments
        // rather than from fields.
        @JvmStatic
        fun newInstance(stationUic : String, isGp: Boolean) =
            PivArrivalFragment().apply {
                arguments = Bundle().apply {
                    putString(PIV_STATION_UIC, stationUic)
                    putBoolean(PIV_STATION_GP, isGp)
                }
            }
    }

    /**
     * Set in onAttach and cleared in onDetach; the safe calls drop callbacks outside that window.
     */
    private var onPivArrivalFragmentListener: OnPivArrivalFragmentListener? = null

    /**
     * Feeds the adapter installed by init, then redraws the whole list.
     */
    private fun updateData(list: List<MixedListAdapter.Item>) {
        val adapter: MixedListAdapter<MixedListAdapter.Item> =
            arrivalsRecycler?.adapter as MixedListAdapter<MixedListAdapter.Item>
        adapter.addItems(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * Needs the view, since it uses viewLifecycleOwner and the recycler; a newly attached LiveData
     * observer receives the latest value, so results requested in onCreate still reach the list.
     */
    fun init() {
        pivViewModel.observePivArrivalsData().observe(viewLifecycleOwner, pivDataObserver)
        pivViewModel.observePivFilteredList().observe(viewLifecycleOwner, filterDataObserver)
        pivViewModel.observePivArrivalsError().observe(viewLifecycleOwner, pivErrorObserver)
        pivViewModel.observePivArrivalsLoader().observe(viewLifecycleOwner, pivLoaderObserver)
        // Starts empty; each Binder pairs a row layout with a holder factory, see-more rows ask
        // the host to filter arrivals by type, and train rows ask it to open that train's details.
        arrivalsRecycler?.adapter = MixedListAdapter(
            emptyList(),
            MixedListAdapter.Binder(
                R.layout.item_piv_date
            ) {
                DateItemPivAdapter(
                    it
                )
            },
            MixedListAdapter.Binder(
                R.layout.item_piv_filter_list
            ) {
                FilterItemPivAdapter(
                    it
                )
            },
            MixedListAdapter.Binder(
                R.layout.item_piv_see_more_list
            ) {
                SeeMoreItemPivAdapter(
                    it,
                    { type ->
                        onPivArrivalFragmentListener?.showFilterByType(type, false)
                    })
            },
            MixedListAdapter.Binder(
                R.layout.item_piv
            ) {
                PivItemAdapter(
                    it,
                    { uic, url, trainRef, stationName, isDeparture, trainType, missionCode ->
                        onPivArrivalFragmentListener?.openPivDetails(url, stationName, isDeparture, trainRef, trainType, missionCode)
                    })
            }
        )
    }

    /**
     * Injection must come before pivViewModel is used; the first load asks for "all" types, and
     * missing arguments fall back to an empty UIC and false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.getInjector()?.inject(this)
        val uic = arguments?.getString(PIV_STATION_UIC) ?: ""
        pivViewModel.getPivServices(uic, "all", arguments?.getBoolean(PIV_STATION_GP) ?: false)
    }

    override fun afterViewCreated(view: View) {
        this.init()
    }

    /**
     * Results come back through the observers registered in init.
     */
    fun updatePiv(trainType: String) {
        val uic = arguments?.getString(PIV_STATION_UIC) ?: ""
        pivViewModel.getPivServices(uic, trainType, arguments?.getBoolean(PIV_STATION_GP) ?: false)
    }

    /**
     * Drops the adapter and removes each observer once the view is gone, so nothing keeps writing
     * to the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        arrivalsRecycler?.adapter = null
        pivViewModel.observePivArrivalsData().removeObserver(pivDataObserver)
        pivViewModel.observePivFilteredList().removeObserver(filterDataObserver)
        pivViewModel.observePivArrivalsError().removeObserver(pivErrorObserver)
        pivViewModel.observePivArrivalsLoader().removeObserver(pivLoaderObserver)
    }

    /**
     * Fails fast with a RuntimeException when the host context does not implement the listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPivArrivalFragmentListener) {
            onPivArrivalFragmentListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        onPivArrivalFragmentListener = null
    }

    /**
     * The caller id lets the host tell this list's network errors apart, and isDeparture says
     * which board a filter belongs to.
     */
    interface OnPivArrivalFragmentListener {
        fun openPivDetails(
            url: String,
            stationName: String,
            isDeparture: Boolean,
            trainRef: String,
            trainType: String,
            missionCode: String
        )

        fun showFilterData(list: List<FilterItemUI>, isDeparture: Boolean)

        fun showErrorNetwork(caller: Int)
        fun hideErrorNetwork(caller: Int)
        fun showFilterByType(trainType: String, isDeparture: Boolean)
    }
}

// Identifies the arrivals list when reporting network error state to the host
private const val ARRIVAL_CALLER_ID = 2
