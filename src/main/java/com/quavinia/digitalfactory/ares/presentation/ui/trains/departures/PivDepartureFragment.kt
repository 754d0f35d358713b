/*
 * Shows a station's departures in a RecyclerView and forwards user actions and network state to
 * the hosting activity. onCreate injects PivDeparturesViewModel and starts a load for every train
 * type. afterViewCreated then builds observers for the view model's four LiveData streams and
 * installs a MixedListAdapter with one binder per row layout. Rows, filters, errors and row taps
 * go to the views or to OnPivDepartureFragmentListener. The station code and GP flag live in the
 * arguments bundle set by newInstance, and updatePiv reuses them to reload with a chosen train
 * type.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.departures

import android.content.Context
import android.os.Bundle
import android.view.View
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

/**
 * Passed as the caller to showErrorNetwork and hideErrorNetwork so the host can tell this
 * fragment's reports apart from others.
 */
private const val DEPARTURE_CALLER_ID = 1

// Views of fragment_piv, found by id.
private val View.pivRecycleView: RecyclerView get() = findViewById(R.id.pivRecycleView)
private val View.networkView: View get() = findViewById(R.id.networkView)
private val View.textEmpty: TextView get() = findViewById(R.id.textEmpty)
private val View.departure_loader: View get() = findViewById(R.id.departure_loader)

class PivDepartureFragment : BaseFragment(R.layout.fragment_piv) {

    /* LiveData Observer */
    private var pivLoaderObserver: Observer<Boolean>? = null
    private var pivErrorObserver: Observer<Throwable>? = null
    private var pivDataObserver: Observer<List<MixedListAdapter.Item>>? = null
    private var filterDataObserver: Observer<List<FilterItemUI>>? = null

    /* Models */
    @Inject
    lateinit var pivViewModel: PivDeparturesViewModel

    /**
     * Looked up from the current view on each access; null while there is no view.
     */
    private val departuresRecycler: RecyclerView? get() = view?.pivRecycleView

    // Set in onAttach and cleared in onDetach. Every use goes through ?. so a call made while
    // detached is dropped.
    private var onPivDepartureFragmentListener: OnPivDepartureFragmentListener? = null

    // Must run after the view exists: the observers call requireView and are bound to
    // viewLifecycleOwner, so LiveData calls them only while that view is alive.
    fun init() {
        // An empty list hides the recycler and shows the empty-state text. A non-empty list fills
        // the adapter and tells the host to clear this fragment's network error.
        pivDataObserver = Observer { result ->
            if(result.isEmpty()){
                departuresRecycler?.hide()
                requireView().networkView.show()
                requireView().textEmpty.text = getString(R.string.piv_horaires_non_disponible_departure)
            }else{
                updateData(result)
                onPivDepartureFragmentListener?.hideErrorNetwork(DEPARTURE_CALLER_ID)
            }
        }
        // Filters go to the host only when there is at least one; an empty list is not forwarded
        // at all.
        filterDataObserver = Observer {
            if (it.isNotEmpty()) {
                onPivDepartureFragmentListener?.showFilterData(it, true)
            }
        }
        // Errors are logged and reported to the host, and the rows already on screen stay as they
        // are.
        pivErrorObserver = Observer { t: Throwable ->
            Logger.e(t)
            onPivDepartureFragmentListener?.showErrorNetwork(DEPARTURE_CALLER_ID)
        }

        pivLoaderObserver = Observer {
            requireView().departure_loader.visibility = if (it) View.VISIBLE else View.GONE
        }
        // onCreate has already started a load, so these LiveData may hold a value before the view
        // exists. LiveData hands its latest value to each newly active observer, so that first
        // result still reaches the screen.
        pivViewModel.observePivDeparturesData().observe(viewLifecycleOwner, pivDataObserver!!)
        pivViewModel.observePivFilteredList().observe(viewLifecycleOwner, filterDataObserver!!)
        pivViewModel.observePivDeparturesError().observe(viewLifecycleOwner, pivErrorObserver!!)
        pivViewModel.observePivDeparturesLoader().observe(viewLifecycleOwner, pivLoaderObserver!!)

        // Starts empty, and rows arrive through updateData. Each binder pairs a row layout with
        // the view holder that binds it; the two binders with click lambdas forward taps to the
        // host.
        departuresRecycler?.adapter =
            MixedListAdapter(listOf(),
                MixedListAdapter.Binder(R.layout.item_piv_date, {
                    DateItemPivAdapter(it)
                }),
                MixedListAdapter.Binder(R.layout.item_piv_filter_list, {
                    FilterItemPivAdapter(it)
                }),
                MixedListAdapter.Binder(R.layout.item_piv_see_more_list, {
                    SeeMoreItemPivAdapter(it) { trainType ->
                        onPivDepartureFragmentListener?.showFilterByType(trainType, true)
                    }
                }),
                MixedListAdapter.Binder(R.layout.item_piv, {
                    PivItemAdapter(it) { uic, url, trainRef, stationName, isDeparture, trainType, missionCode ->
                        onPivDepartureFragmentListener?.openPivDetails(
                            url, stationName,
                            isDeparture, trainRef, trainType, missionCode
                        )
                    }
                })
            )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjector()?.inject(this)
        // Missing arguments fall back to an empty station code and false, and "all" is the first
        // train type requested.
        pivViewModel.getPivServices(
            arguments?.getString(PIV_STATION_UIC) ?: "", "all",
            arguments?.getBoolean(PIV_STATION_GP) ?: false
        )
    }

    override fun afterViewCreated(view: View) {
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        departuresRecycler?.adapter = null
    }

    // Reloads with a new train type while keeping the station code and GP flag from the arguments.
    fun updatePiv(trainType: String) {
        pivViewModel.getPivServices(
            arguments?.getString(PIV_STATION_UIC) ?: "", trainType,
            arguments?.getBoolean(PIV_STATION_GP) ?: false
        )
    }

    // Swaps the empty-state view for the list, then hands the rows to the adapter and redraws all
    // of it at once. The cast expects the adapter set in init to still be installed.
    private fun updateData(result: List<MixedListAdapter.Item>) {
        requireView().networkView.hide()
        departuresRecycler?.show()
        @Suppress("UNCHECKED_CAST")
        val adapter = departuresRecycler?.adapter as MixedListAdapter<MixedListAdapter.Item>
        adapter.addItems(result)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers created by init are removed; any that init never created are skipped.
        pivDataObserver?.let { pivViewModel.observePivDeparturesData().removeObserver(it) }
        filterDataObserver?.let { pivViewModel.observePivFilteredList().removeObserver(it) }
        pivErrorObserver?.let { pivViewModel.observePivDeparturesError().removeObserver(it) }
        pivLoaderObserver?.let { pivViewModel.observePivDeparturesLoader().removeObserver(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener; any other host fails at attach time with a
        // RuntimeException.
        if (context is OnPivDepartureFragmentListener)
            onPivDepartureFragmentListener = context
        else
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        onPivDepartureFragmentListener = null
    }

    interface OnPivDepartureFragmentListener {
        fun showErrorNetwork(caller: Int)
        fun hideErrorNetwork(caller: Int)
        fun showFilterByType(trainType: String, isDeparture: Boolean)
        fun openPivDetails(
            url: String, stationName: String, isDeparture: Boolean,
            trainRef: String, trainType: String, missionCode: String
        )

        fun showFilterData(list: List<FilterItemUI>, isDeparture: Boolean)
    }

    companion object {
        const val PIV_STATION_UIC = "PIV_STATION_UIC"
        const val PIV_STATION_GP = "PIV_STATION_GP"

        @JvmStatic
        fun newInstance(stationUic: String, isGp: Boolean) = PivDepartureFragment().apply {
            arguments = Bundle().apply {
                putString(PIV_STATION_UIC, stationUic)
                putBoolean(PIV_STATION_GP, isGp)
            }
        }
    }
}
