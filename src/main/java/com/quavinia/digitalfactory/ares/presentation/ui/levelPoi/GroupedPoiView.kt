/*
 * Loads the points of interest for a name and uic and shows them in a RecyclerView, with a title
 * and a result count. The constructor asks the view model to load, then observes its LiveData for
 * the owner's lifecycle. Each result is mapped to PointInteretUI, passed to the adapter, and
 * reported through onSendTracking. Row clicks reach onLevelClick only between onAttach and
 * onDetach, which set and clear this object as the adapter's listener.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.levelPoi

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
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPointInteretUI

class GroupedPoiView(
    val view: View,
    lifecycleOwner: LifecycleOwner,
    levelPoiViewModel: LevelPoiViewModel,
    poiName: String,
    uic: String,
    val onBackPressed: () -> Unit,
    private val onAdapterItemClick: (String) -> Unit,
    private val isFromStationDetails: Boolean,
    private val onPoiClickedTracking : (poiName: String, poiId: String, poiGroupName: String) -> Unit,
    private val onSendTracking : (poiName: String, poiSecondName: String) -> Unit

) : LevelPoiAdapter.OnItemClickListener {

    private var levelPoiAdapter = LevelPoiAdapter(view.context)

    /**
     * Lazy, so the view lookup and back-click wiring run on first access rather than at
     * construction.
     */
    private val btnBack: ImageView by unsafeLazy {
        view.findViewById<ImageView>(R.id.level_poi_icon_back)
            .apply {
                setOnClickListener { onBackPressed() }
            }
    }

    private val titlePoi by unsafeLazy { view.findViewById<TextView>(R.id.txt_title_poi) }
    private val nbPoi by unsafeLazy { view.findViewById<TextView>(R.id.nb_result) }
    private val recyclerView by unsafeLazy {
        view.findViewById<RecyclerView>(R.id.recycler_level_poi)
            .apply {
                adapter = levelPoiAdapter
            }
    }

    /**
     * Reading btnBack and recyclerView runs their lazy blocks, so the back click and the adapter
     * are in place before any data arrives.
     */
    init {
        btnBack.forceLoad()
        recyclerView.forceLoad()

        // The load is requested before observing; LiveData still hands the latest value to the new
        // observer, so the result reaches showListPoi either way.
        levelPoiViewModel.getListPoiByName(poiName, uic)

        levelPoiViewModel.observeListOfPoi().observe(lifecycleOwner,
            Observer {
                showListPoi(it.map { it.toPointInteretUI() })
            }
        )
    }

    /**
     * Expects a non-empty list, because the first element supplies the title and group name. The
     * count text formats list.size into the resource string, for example 3 for three items.
     */
    private fun showListPoi(list: List<PointInteretUI>) {
        levelPoiAdapter.data = list as MutableList<PointInteretUI>
        levelPoiAdapter.notifyDataSetChanged()
        titlePoi.text = list.first().name
        nbPoi.text = String.format(view.context.getString(R.string.nb_result_level_poi), list.size)
        val groupName = list.first().groupName
        //If not from the Station Details, update text color and background color
        if(!isFromStationDetails){
            view.setBackgroundResource(R.color.grey_color)
            titlePoi.setTextColor(ContextCompat.getColor(view.context, R.color.charcoalGrey))
            nbPoi.setTextColor(ContextCompat.getColor(view.context, R.color.charcoalGrey))
        }

        // Tracking gets the group name first and the first item's name second.
        onSendTracking(groupName, list.first().name)
    }

    /**
     * Navigation receives only the id; tracking receives the name, id and group name.
     */
    override fun onLevelClick(view: View, pointInteret: PointInteretUI) {
        onAdapterItemClick(pointInteret.id)
        onPoiClickedTracking(pointInteret.name, pointInteret.id, pointInteret.groupName)
    }

    fun onAttach() {
        levelPoiAdapter.setOnItemClickListener(this)
    }

    fun onDetach() {
        levelPoiAdapter.removeListener()
    }

}
