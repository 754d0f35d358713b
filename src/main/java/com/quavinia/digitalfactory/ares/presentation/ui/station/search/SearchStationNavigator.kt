/*
 * Shows or hides the station search UI by looking up views in the given StationActivity by id and
 * changing their visibility, background drawable, padding and the search field's leading icon.
 * focusSearchTextChanged installs a focus listener that calls displayAutoCompletSearchIcone, so
 * the loupe icon is shown only while the field is unfocused. No view references are kept: every
 * call looks the views up in the activity again, so they must exist in its current layout.
 * tracking is lateinit and must be assigned before it is read.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking

class SearchStationNavigator : IStationSearchContract.ViewDisplay {
    lateinit var tracking: Tracking

    /**
     * When shown, the results list and bar appear and the field layout switches to the
     * list-visible background. Hiding uses GONE, so the hidden views take no layout space.
     */
    override fun displayAutoCompletSearch(activity: StationActivity, isDisplayed: Boolean) {
        if (isDisplayed) {
            activity.findViewById<RecyclerView>(R.id.searchResultRecycleView).visibility=View.VISIBLE
            activity.findViewById<View>(R.id.bar_search).visibility=View.VISIBLE
            activity.findViewById<TextInputLayout>(R.id.searchViewGare_layout).setBackgroundResource(R.drawable.searchbar_station_list_visible_background)
        } else {
            activity.findViewById<RecyclerView>(R.id.searchResultRecycleView).visibility=View.GONE
            activity.findViewById<View>(R.id.bar_search).visibility=View.GONE
            activity.findViewById<TextInputLayout>(R.id.searchViewGare_layout).setBackgroundResource(R.drawable.searchbar_station_background)
        }
    }

    override fun displayAutoCompletSearchIcone(activity: StationActivity, isDisplayed: Boolean) {
        // Density converts dp to pixels. For example, at density 2.0 the 7dp bottom padding
        // becomes 14px and the 8dp top padding becomes 16px.
        val scale = activity.resources.displayMetrics.density
        val loupeIconDrawable:Drawable=activity.resources.getDrawable(R.drawable.icone_loupe)
        if (isDisplayed) {
            activity.findViewById<TextInputEditText>(R.id.searchViewGare).setCompoundDrawablesWithIntrinsicBounds(loupeIconDrawable, null, null, null)
            activity.findViewById<TextInputLayout>(R.id.searchViewGare_layout).setPadding(0,0,0,(7 * scale).toInt())
        } else {
            activity.findViewById<TextInputEditText>(R.id.searchViewGare).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // Without the icon, an 8dp top padding is added. The 7dp bottom padding is the same in
            // both branches.
            activity.findViewById<TextInputLayout>(R.id.searchViewGare_layout).setPadding(0,(8 * scale).toInt(),0,(7 * scale).toInt())
        }
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the view keeps its space in the layout.
     */
    override fun displayOrHideView(isDisplayed: Boolean, view: View) {
        if (isDisplayed) {
            view.visibility=View.VISIBLE
        } else {
            view.visibility=View.INVISIBLE
        }
    }

    override fun focusSearchTextChanged(activity: StationActivity) {
        // Gaining focus passes false, which removes the loupe. Losing focus passes true, which
        // shows it again.
        activity.findViewById<TextInputEditText>(R.id.searchViewGare).setOnFocusChangeListener { view, isFocused ->
            //if change focus change search icon
            displayAutoCompletSearchIcone(activity,!isFocused)
        }
    }
}
