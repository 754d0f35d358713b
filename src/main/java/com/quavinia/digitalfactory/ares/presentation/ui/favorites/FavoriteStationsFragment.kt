/*
 * Runs the favorite-stations screen and wires its parts together. onCreate injects the view model.
 * afterViewCreated builds a FavoriteStationsView around the inflated layout and passes it
 * callbacks that forward station selection and removals to a Delegate. That Delegate is the
 * attaching context, captured in onAttach and cleared in onDetach. onResume and onDestroyView pass
 * resume and teardown on to the view.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.favorites

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import javax.inject.Inject

class FavoriteStationsFragment : BaseFragment(R.layout.fragment_favorite_stations) {

    private var delegate: Delegate? = null

    @Inject
    lateinit var viewModel: FavoriteStationsViewModel
    private var favoriteStationsView: FavoriteStationsView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val isDelegateImplemented = context is Delegate
        if (!isDelegateImplemented) {
            Logger.e("$context should implement ${Delegate::class.java}")
        }
        // The safe cast leaves delegate null instead of throwing, so a host without Delegate only
        // gets a log line and its callbacks do nothing.
        this.delegate = context as? Delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so it must be injected here before afterViewCreated reads it.
        getInjector()?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        val lifecycleOwner = this
        // Each lambda reads delegate when it fires, so after onDetach clears it, later events are
        // dropped.
        favoriteStationsView = FavoriteStationsView(
            view = view,
            lifeCycle = lifecycleOwner,
            viewModel = viewModel,
            onStationSelected = { delegate?.onStationSelected(station = it) },
            onFavoriteStationRemoved = { delegate?.onFavoriteStationRemovedFromFavoriteStations(station = it) },
            onAllFavoriteStationRemoved = { delegate?.onAllFavoriteStationRemoved() }
        )
    }

    override fun onResume() {
        super.onResume()

        favoriteStationsView?.resume()
    }

    override fun onDestroyView() {
        // Runs before super so teardown happens while the fragment's view still exists.
        favoriteStationsView?.destroy()

        super.onDestroyView()
    }

    override fun onDetach() {
        delegate = null

        super.onDetach()
    }

    interface Delegate {
        fun onAllFavoriteStationRemoved()
        fun onFavoriteStationRemovedFromFavoriteStations(station: FavoriteStationUi)
        fun onStationSelected(station: FavoriteStationUi)
    }

    companion object {
        val TAG: String = FavoriteStationsFragment::class.java.simpleName

        fun newInstance(): FavoriteStationsFragment {
            return FavoriteStationsFragment()
        }
    }
}
