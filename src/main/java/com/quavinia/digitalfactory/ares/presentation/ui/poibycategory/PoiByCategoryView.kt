/*
 * Builds a screen listing points of interest for one station and category. It finds its views
 * lazily, attaches the adapter and back button, then asks the view model for data and fills the
 * list when the observed state arrives. The adapter must exist before the RecyclerView is first
 * touched, because its lazy block reads the adapter. The title and colours come from the category
 * and from whether the screen was opened from station details. Item taps go to the navigation
 * callbacks and to tracking.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poibycategory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

class PoiByCategoryView(
    private val view: View,
    lifecycleOwner: LifecycleOwner,
    poiByCategoryViewModel : PoiByCategoryViewModel,
    uic: String,
    category: String,
    isSearchByGroupName: Boolean,
    private val isFromStationDetails: Boolean,
    private val poiList: List<String>,
    private val onBackPressed: () -> Unit,
    private val openPoiByCategory: (String) -> Unit,
    private val openGroupedPoi: (String) -> Unit,
    private val onSendTrackingPoiByBrand: (String, String, String, Boolean) -> Unit
) {

    /**
     * This is assigned first in init. Touching recyclerView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var poiByCategoryAdapter : PoiByCategoryAdapter

    private val titlePoi : TextView by unsafeLazy {view.findViewById(R.id.txt_title_poi)}
    /**
     * The click listener is attached only when this lazy block runs, which is why init forces it.
     */
    private val btnBack : ImageView by unsafeLazy {view.findViewById<ImageView>(R.id.level_poi_icon_back).apply {
        setOnClickListener { onBackPressed() }
    }}
    private val recyclerView : RecyclerView by unsafeLazy {view.findViewById<RecyclerView>(R.id.recycler_level_poi).apply {
        adapter = poiByCategoryAdapter
    }}
    private val nbPoi : TextView by unsafeLazy {view.findViewById(R.id.nb_result)}

    init {
        // This must come before recyclerView.forceLoad(), whose lazy block assigns this adapter.
        poiByCategoryAdapter = PoiByCategoryAdapter(view.context)

        btnBack.forceLoad()
        recyclerView.forceLoad()

        // poiList is passed as a new ArrayList copy.
        poiByCategoryViewModel.getPoiByCategory(uic, category, isSearchByGroupName, ArrayList(poiList))

        // Only GetPoiByCategoryState is handled, and any other state is ignored.
        poiByCategoryViewModel.observePoiByCategoryState().observe(lifecycleOwner, Observer {state ->
            when (state) {
                is IPoiCategoryContract.GetPoiByCategoryState -> showPoiByCategory(
                    state.poi,
                    state.isGoogleIndoor
                )
            }
        })

        // The four known categories get localized titles, and any other value is shown as its raw
        // text.
        when (category) {
            Constants.CATEGORY_SERVICES ->
                configTitle(view.context.getString(R.string.category_services))
            Constants.CATEGORY_RESTO ->
                configTitle(view.context.getString(R.string.category_restaurants))
            Constants.CATEGORY_BOUTIQUE ->
                configTitle(view.context.getString(R.string.category_stores))
            Constants.CATEGORY_TRANSPORT ->
                configTitle(view.context.getString(R.string.category_transports))
            else -> configTitle(category)
        }
        if (!isFromStationDetails)
            view.setBackgroundResource(R.color.grey_color)
    }

    /**
     * Each map entry is one group of POIs. The count shows poi.size, the number of groups: a map
     * with 2 keys holding 5 POIs shows 2.
     */
    private fun showPoiByCategory(poi : Map<String, List<PointInteretUI>>, isGoogleIndoor: Boolean){
        poiByCategoryAdapter.data = poi
        poiByCategoryAdapter.notifyDataSetChanged()
        nbPoi.text = String.format(view.context.getString(R.string.nb_result_level_poi), poi.size)

        poiByCategoryAdapter.apply {
            data = poi
            // The listener is replaced on every emission, so it captures the latest
            // isGoogleIndoor.
            setOnItemClickListener(object : PoiByCategoryAdapter.OnItemClickListener{
                override fun onItemClick(view: View, listPoi: List<PointInteretUI>) {
                        // first() throws if a group is empty.
                        val firstPoi = listPoi.first()
                        // A group with several POIs opens a list named after its first entry and
                        // is tracked with an empty id. A single POI gets the indoor flag and opens
                        // by id.
                        if (listPoi.size > 1) {
                            openPoiByCategory(firstPoi.name)
                            onSendTrackingPoiByBrand(firstPoi.groupName, firstPoi.name, "", true)
                        } else {
                            firstPoi.isGoogleIndoor = isGoogleIndoor
                            openGroupedPoi(firstPoi.id)
                            onSendTrackingPoiByBrand(firstPoi.groupName, firstPoi.name, firstPoi.id, false)
                        }
                    }
            })
        }
    }

    private fun configTitle(category: String){
        titlePoi.text = category
        // Dark text matches the grey background set in init for the same case.
        if (!isFromStationDetails) {
            titlePoi?.setTextColor(ContextCompat.getColor(view.context, R.color.charcoalGrey))
            nbPoi?.setTextColor(ContextCompat.getColor(view.context, R.color.charcoalGrey))
        }
    }
}
