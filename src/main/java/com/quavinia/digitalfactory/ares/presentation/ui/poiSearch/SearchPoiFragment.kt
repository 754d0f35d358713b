/*
 * Shows a point-of-interest search screen for one station, identified by the UIC and station name
 * passed in its arguments. After injection, LiveData observers on POISearchViewModel drive the
 * result list, the category tiles, the loader and the app bar, while an Rx text-change stream
 * sends queries of two or more characters to the view model. Tapping a result asks the view model
 * for the indoor flag, and the reply comes back through the same state observer, which hands the
 * result to the host's OnSearchPoiFragmentInteractionListener. The host activity must implement
 * that listener: it is bound in onAttach and cleared in onDetach, and every call to it goes
 * through a null check. Tracking events are sent when a result is picked, when a category is
 * tapped and when the user switches station.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiSearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.onFocusEditText
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.Failed
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.DetailsStationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.searchByPoi.SearchPoiAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Acts as the contract's view, so the view model's results arrive through showPoiList and
 * showError, and as the adapter's click target through onClickPoi.
 */
class SearchPoiFragment : BaseFragment(R.layout.fragment_search_poi),
        ISearchPoiContract.ViewCapabilities, SearchPoiAdapter.OnItemSearchClickListener {

    /**
     * Set only in onAttach and nulled in onDetach; each use goes through ?. so host calls made
     * while detached do nothing.
     */
    private var listener: OnSearchPoiFragmentInteractionListener? = null
    /**
     * Null until initSearchBar builds it, so the ?. calls on it before then are skipped.
     */
    private var searchPoiAdapter: SearchPoiAdapter? = null
    /**
     * Holds the single search-text subscription made in initSearchBar and is disposed in onDetach.
     */
    private val mDisposableSearchText = CompositeDisposable()
    /**
     * Assigned in afterViewCreated from the arguments, falling back to "" when the key is missing;
     * any read before that throws.
     */
    private lateinit var stationName: String
    private lateinit var uic: String
    /**
     * Last value emitted by the indoor-state observer, false until the first emission; it picks
     * which of the two search-mode labels tracking sends.
     */
    private var isIndoor=false
    /**
     * Resolved through requireView on first access and then cached, so the first read must happen
     * while the view exists.
     */
    private val stationNameView: TextView by unsafeLazy {
        requireView().findViewById<TextView>(R.id.toolbar_station_title)
    }
    private val switchStationView: CardView by unsafeLazy {
        requireView().findViewById<CardView>(R.id.card_action_switch_station)
    }
    private val imgSwitchStationView: AppCompatImageButton by unsafeLazy {
        requireView().findViewById<AppCompatImageButton>(R.id.ic_switch)
    }
    private val favoriteStationView: ImageButton by unsafeLazy {
        requireView().findViewById<ImageButton>(R.id.action_favorite_station)
    }
    /**
     * Filled by getInjector(this)?.inject(this) in afterViewCreated; if no injector is returned,
     * the lateinit read in the next lines throws.
     */
    @Inject
    lateinit var pOISearchViewModel: POISearchViewModel

    companion object {
        /**
         * Packs both values under Constants.UIC and Constants.STATION_NAME, the keys that
         * afterViewCreated, initSearchBar and showPoiByCategory read back.
         */
        @JvmStatic
        fun newInstance(UICParameter: String, stationName: String) = SearchPoiFragment().apply {
            arguments = Bundle().apply {
                putString(Constants.UIC, UICParameter)
                putString(Constants.STATION_NAME, stationName)
            }
        }
    }

    override fun afterViewCreated(view: View) {
        // Must come first, because every observer registered below dereferences the injected view
        // model.
        getInjector(this)?.inject(this)
        stationName = arguments?.getString(Constants.STATION_NAME) ?: ""
        uic = arguments?.getString(Constants.UIC) ?: ""
        val tracking = Tracking(requireActivity())

        // One stream carries three kinds of state: Failed shows a toast, PoiSearchState fills the
        // list, and GetIsGoogleIndoor (the reply to onClickPoi) opens details; any other value is
        // ignored.
        pOISearchViewModel.observePoiSearchState().observe(this, Observer {
            when (it) {
                is Failed -> {
                    showError(it.error)
                }
                is ISearchPoiContract.PoiSearchState -> showPoiList(it.poiList)
                is ISearchPoiContract.GetIsGoogleIndoor -> showDetailsPoi(it.poi,it.isGoogleIndoor)
            }
        })
        // The !! turns a null emission into a NullPointerException.
        pOISearchViewModel.observeCategoriesByStationState().observe(this, Observer { it ->
            displayCategoriesByStation(it!!)
        })
        pOISearchViewModel.observeLoadingState().observe(this, Observer {
            val loader = requireView().findViewById<ProgressBar>(R.id.loader_search_poi)
            // The loader shows only for an exact true; both false and null hide it.
            loader.visibility = if (it == true) View.VISIBLE else View.GONE
        })
        // The app bar is shown when the value is false and is never hidden here; the value is
        // tracked and stored in isIndoor in both cases, and a null emission throws at the !!.
        pOISearchViewModel.observeIsGoogleIndoorState().observe(this, Observer { it ->
            if (!it!!) {
                requireView().findViewById<View>(R.id.app_bar_layout_details_station).show()

            }
            tracking.Screen().searchPoi(it, stationName)
            isIndoor = it
        })

        // initSearchBar builds the adapter and triggers getAllPoiByUic; configCategory only
        // attaches tile listeners.
        initSearchBar()
        configCategory()

        // The card and its inner icon both run the same station switch.
        switchStationView.setOnClickListener {
            switchStation()
        }

        imgSwitchStationView.setOnClickListener {
            switchStation()
        }

        favoriteStationView.setOnClickListener {
            listener?.onFavoriteStationClicked()
        }

        requireView().findViewById<AppCompatImageButton>(R.id.action_favorite_station).setOnClickListener {
            listener?.onFavoriteStationClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Re-registers this fragment as the adapter's click target on every resume; it is skipped
        // while the adapter is still null.
        searchPoiAdapter?.setOnItemClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.main_poi_search).requestLayout()
        requireView().findViewById<RelativeLayout>(R.id.main_poi_search).invalidate()
        // The cast is nullable, so a missing activity skips the favorite check, but a host of any
        // other type makes the cast throw ClassCastException.
        val activity = activity as DetailsStationActivity?
        activity?.checkStationIsFavorite()
    }

    private fun switchStation(){
        // The mode label follows isIndoor, then the event is sent before the activity finishes
        // with RESULT_OK and an empty Intent, leaving the caller to react to that result.
        var searchMode = if (isIndoor) "recherche pois avec carte" else "recherche pois sans carte"
            val tracking = Tracking(requireActivity())
            tracking.Event().sendSwitchStationEvent(searchMode,"recherche",stationName)
        val intent = Intent()
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Swaps the star between its on and off drawables; requireView throws if the fragment has no
     * view at that moment.
     */
    fun updateFavoriteStationStatus(isFavorite: Boolean) {
        val favoriteStarImageButton = requireView().findViewById<AppCompatImageButton>(
                R.id.action_favorite_station
        )
        favoriteStarImageButton?.setImageResource(if (isFavorite) {
            R.drawable.ic_favorite_on
        } else {
            R.drawable.ic_favorite_off
        })
    }

    /**
     * Maps each of the four tiles to its category constant; whether a tile is visible is decided
     * separately by displayCategoriesByStation.
     */
    private fun configCategory() {
        val servicesLayout = requireView().findViewById<LinearLayout>(R.id.services_item)
        servicesLayout.setOnClickListener {
            showPoiByCategory(Constants.CATEGORY_SERVICES)
        }
        val restaurantsLayout = requireView().findViewById<LinearLayout>(R.id.restaurants_item)
        restaurantsLayout.setOnClickListener {
            showPoiByCategory(Constants.CATEGORY_RESTO)
        }
        val boutiquesLayout = requireView().findViewById<LinearLayout>(R.id.boutiques_item)
        boutiquesLayout.setOnClickListener {
            showPoiByCategory(Constants.CATEGORY_BOUTIQUE)
        }
        val transportsLayout = requireView().findViewById<LinearLayout>(R.id.transports_item)
        transportsLayout.setOnClickListener {
            showPoiByCategory(Constants.CATEGORY_TRANSPORT)
        }
    }

    private fun showPoiByCategory(category: String) {
        // Reads UIC straight from the arguments, so a missing key is sent as "" and true marks the
        // request as coming from station details; tracking runs even when no listener is attached.
        val uic = arguments?.getString(Constants.UIC)
        listener?.let { it.displayPoiByCategory(uic ?: "", category,true) }
        sendTrackingPoiByCategory(category)
    }

    /**
     * More than one item counts as a grouped result: for example, three items open the level list
     * with the first item's name and are tracked with isGrouped true. A single item gets the
     * indoor flag written onto it and opens details by its id. An empty list reaches first() in
     * the else branch and throws NoSuchElementException.
     */
    private fun showDetailsPoi(pois: List<PointInteretUI>,isGoogleIndoor:Boolean) {
        listener?.let {
            if (pois.size > 1) {
                it.displayLevelPoi(pois.first().name, uic)
                sendTrackingPoi(pois.first(),isGoogleIndoor,true)
            } else {
                pois.let { poiWithoutLevel ->
                    poiWithoutLevel.first().apply {
                        this.isGoogleIndoor = isGoogleIndoor
                        it.displayDetailsPoi(id)
                    }
                    sendTrackingPoi(poiWithoutLevel.first(),isGoogleIndoor,false)
                }
            }
        }
    }

    private fun sendTrackingPoi(poi:PointInteretUI, isGoogleIndoor: Boolean,isGrouped:Boolean){
        val tracking= Tracking(requireActivity())
        tracking.Event().selectPoiFromSearch(poi.name,poi.groupName,poi.id,isGoogleIndoor,stationName,isGrouped)
    }

    private fun sendTrackingPoiByCategory(categoryName:String){
        val tracking = Tracking(requireActivity())
        // Uses the same two-label choice as switchStation, so both events report the mode from the
        // last indoor emission.
        var searchMode = if (isIndoor) "recherche pois avec carte" else "recherche pois sans carte"
        tracking.Event().searchPoiByCategory(categoryName,searchMode,"recherche",stationName,true)
    }

    private fun initSearchBar() {

        // Order matters: the touch and clear listeners are set first, and the adapter is created
        // before it is attached to the RecyclerView and before the text stream can write to it.
        touchOutSearchBar(this)
        initClearSearchTxt()
        searchPoiAdapter = SearchPoiAdapter(requireActivity())
        // Gaining focus hides the loupe and asks the host to expand its bottom sheet; losing focus
        // shows the loupe again.
        requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).onFocusEditText({
            displayAutoCompleteSearchIcon(false)
            listener?.setExpandBottomSheetBehavior()
        }, {
            displayAutoCompleteSearchIcon(true)
        })

        requireView().findViewById<RecyclerView>(R.id.searchPoiRecycleView).adapter = searchPoiAdapter

        // These locals shadow the fields of the same name and read the raw arguments, so a missing
        // value skips the initial query or the title instead of using "".
        val uic = arguments?.getString(Constants.UIC)
        val stationName = arguments?.getString(Constants.STATION_NAME)
        uic?.let { pOISearchViewModel.getAllPoiByUic(it) }
        stationName?.let{ stationNameView.text = it}
        mDisposableSearchText.add(RxTextView.textChangeEvents(requireView().findViewById(R.id.searchViewPoi))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    gSearchTextGesture()
                    // Only text with at least two characters that is not blank triggers a query;
                    // for example "a" or two spaces reset the panel to the category view, while
                    // "ab" queries the view model and sets the adapter's highlight text.
                    if (!it.text().isNullOrBlank() && it.text().length > 1) {
                        pOISearchViewModel.getLisofPoiBy(it.text().toString())
                        searchPoiAdapter?.textInputed = it.text().toString()
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.searchPoiRecycleView).visibility = View.GONE
                        requireView().findViewById<View>(R.id.bar_search_poi).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.services_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextInputLayout>(R.id.searchViewPoi_layout)
                                .setBackgroundResource(R.drawable.searchbar_station_background)
                    }
                }, {
                    // An error is only logged, and after an error the stream stops delivering text
                    // changes.
                    Logger.e(it)
                }))
    }

    /**
     * The view and poi arguments are unused; the result returns through the GetIsGoogleIndoor
     * branch of the state observer, which then calls showDetailsPoi.
     */
    override fun onClickPoi(view: View, pointInteret: List<PointInteretUI>, poi: String) {
      pOISearchViewModel.getIsGoogleIndoor(pointInteret)
    }

    override fun showPoiList(listPoi: Map<String, List<PointInteretUI>>) {
        searchPoiAdapter?.data = listPoi
        // Visibility depends on the number of map keys (groups), not on the total item count; the
        // list then scrolls back to the top.
        searchTextGesture(listPoi.size)
        (requireView().findViewById<RecyclerView>(R.id.searchPoiRecycleView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    override fun showError(error: Throwable) {
        Logger.d("error $error")
        // Shows the throwable's own message, so what the user sees depends entirely on the error
        // source.
        Toast.makeText(requireActivity(), error.message, Toast.LENGTH_SHORT).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener; any other context fails fast with a
        // RuntimeException.
        if (context is OnSearchPoiFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Disposing here ends the text-change subscription together with the listener binding.
        mDisposableSearchText.dispose()
    }

    interface OnSearchPoiFragmentInteractionListener {
        fun displayPoiByCategory(uic: String, category: String, isFromStationDetails: Boolean)
        fun displayDetailsPoi(idPoi: String)
        fun displayLevelPoi(namePoi: String, uic: String)
        fun onFavoriteStationClicked()
        fun setExpandBottomSheetBehavior()
    }

    /**
     * Display or remove the loupe icon and change the padding if necessary
     */
    private fun displayAutoCompleteSearchIcon(isDisplayed: Boolean) {
        // Padding is converted from dp to pixels by screen density; for example, at density 2.0
        // the bottom padding is 14 px, and when the icon is hidden a 16 px top padding is added.
        val loupeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icone_loupe)
        val scale = resources.displayMetrics.density
        if (isDisplayed) {
            requireView().findViewById<TextInputEditText>(R.id.searchViewPoi)
                    .setCompoundDrawablesWithIntrinsicBounds(loupeIcon, null, null, null)
            requireView().findViewById<TextInputLayout>(R.id.searchViewPoi_layout)
                    .setPadding(0, 0, 0, (7 * scale).toInt())
        } else {
            requireView().findViewById<TextInputEditText>(R.id.searchViewPoi)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<TextInputLayout>(R.id.searchViewPoi_layout)
                    .setPadding(0, (8 * scale).toInt(), 0, (7 * scale).toInt())
        }
    }

    /**
     * Sets a focus listener on the given fragment's field, but toggles the loupe through this
     * instance's own displayAutoCompleteSearchIcon.
     */
    fun focusSearchTextChanged(searchPoiFragment: SearchPoiFragment) {
        searchPoiFragment.requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).setOnFocusChangeListener { _, hasFocus ->
            displayAutoCompleteSearchIcon(!hasFocus)
        }
    }

    private fun clearSearchText(searchPoiFragment: SearchPoiFragment) {
        // Emptying the text also fires the text-change stream, whose short-text branch hides the
        // result list.
        searchPoiFragment.requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).setText("")
        searchPoiFragment.requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).clearFocus()
        // Setting focusable-in-touch-mode to true makes the view focusable again, so the net
        // effect is a dropped focus while a later tap can still focus the field.
        searchPoiFragment.requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).isFocusable = false
        searchPoiFragment.requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).isFocusableInTouchMode = true
        searchPoiFragment.requireView().findViewById<View>(R.id.bar_search_poi).visibility = View.GONE
        searchPoiFragment.requireView().findViewById<TextView>(R.id.no_search_station_result_poi).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.services_layout).show()
        requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).hideKeyBoard()
    }

    private fun touchOutSearchBar(searchPoiFragment: SearchPoiFragment) {
        // Clears the search only when the field currently has focus, and returning true consumes
        // every touch on the root layout.
        searchPoiFragment.requireView().findViewById<RelativeLayout>(R.id.main_poi_search).setOnTouchListener { _, _ ->
            if (searchPoiFragment.requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).hasFocus()) {
                clearSearchText(searchPoiFragment)
            }
            true
        }
    }

    private fun initClearSearchTxt() {
        requireView().findViewById<ImageView>(R.id.clear_search_poi).setOnClickListener {
            // The text-change stream reacts to this empty text by hiding the list; this listener
            // additionally hides the no-result message and restores the plain background.
            requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).setText("") //Clear all text
            requireView().findViewById<TextView>(R.id.no_search_station_result_poi).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.searchViewPoi_layout)
                    .setBackgroundResource(R.drawable.searchbar_station_background) // Change background to static

        }
    }

    private fun searchTextGesture(poiListSize: Int) {
        // An empty result shows only the no-result message and hides the list, its bar and the
        // category tiles; any other size shows the list and switches the search bar to its
        // list-visible background.
        if (poiListSize == 0) {
            requireView().findViewById<TextView>(R.id.no_search_station_result_poi).show()
            requireView().findViewById<RecyclerView>(R.id.searchPoiRecycleView).makeGone()
            requireView().findViewById<View>(R.id.bar_search_poi).makeGone()
            requireView().findViewById<LinearLayout>(R.id.services_layout).makeGone()
            requireView().findViewById<TextInputLayout>(R.id.searchViewPoi_layout)
                    .setBackgroundResource(R.drawable.searchbar_station_background) // Change background to static

        } else {
            requireView().findViewById<TextView>(R.id.no_search_station_result_poi).makeGone()
            requireView().findViewById<RelativeLayout>(R.id.main_poi_search).show()
            requireView().findViewById<RecyclerView>(R.id.searchPoiRecycleView).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.bar_search_poi).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.services_layout).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(R.id.searchViewPoi_layout)
                    .setBackgroundResource(R.drawable.searchbar_station_list_visible_background) // Change background

        }
    }

    private fun gSearchTextGesture() {
        // The clear icon follows whether any text is present, and the !! throws if the field's
        // Editable is null.
        if (requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).text!!.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.clear_search_poi).makeGone()
        } else {
            requireView().findViewById<ImageView>(R.id.clear_search_poi).show()
        }
        // With two or more characters, the adapter gets the current text and is fully redrawn,
        // then the list scrolls to the top.
        if (requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).text!!.length > 1) {
            val textInputed = requireView().findViewById<TextInputEditText>(R.id.searchViewPoi).text.toString()
            searchPoiAdapter?.textInputed = textInputed
            searchPoiAdapter?.notifyDataSetChanged()
            requireView().findViewById<ImageView>(R.id.clear_search_poi).show()
            (requireView().findViewById<RecyclerView>(R.id.searchPoiRecycleView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
    }

    private fun displayCategoriesByStation(categories: List<String>){
        // Each name is lowercased with the default locale before matching "transports" or the
        // three constants; unmatched names are ignored, and tiles are only ever shown here, never
        // hidden.
        for (category in categories){
            when(category.toLowerCase()){
                "transports" ->{
                    requireView().findViewById<LinearLayout>(R.id.transports_item).visibility = View.VISIBLE
                }
                Constants.restaurants ->{
                    requireView().findViewById<LinearLayout>(R.id.restaurants_item).visibility = View.VISIBLE
                }
                Constants.services ->{
                    requireView().findViewById<LinearLayout>(R.id.services_item).visibility = View.VISIBLE
                }
                Constants.boutiques ->{
                    requireView().findViewById<LinearLayout>(R.id.boutiques_item).visibility = View.VISIBLE
                }
            }
        }
    }
}
