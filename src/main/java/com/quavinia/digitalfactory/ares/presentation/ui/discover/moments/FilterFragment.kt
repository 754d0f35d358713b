/*
 * Shows a full-screen dialog with four category toggles (restaurant, services, shopping,
 * transport) and reports their selected states to the host when the user applies them. newInstance
 * stores a category list in the arguments. onCreateView greys out each toggle whose category is
 * missing from that list, then marks toggles selected from selectedCategories. selectedCategories
 * is lateinit, so setSelectedCategories must run before the view is created, or reading it throws.
 * The host context must implement the nested listener: onAttach checks this and onDetach clears
 * it. A tap flips a toggle's selected flag, and the apply button dismisses the dialog and then
 * passes the four flags on.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.disable
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants

class FilterFragment : DialogFragment() {
    private lateinit var filterRestaurant: TextView
    private lateinit var filterService: TextView
    private lateinit var filterShopping: TextView
    private lateinit var filterTransport: TextView
    private lateinit var applyFilterBtn: Button

    /**
     * Only setSelectedCategories assigns this; neither the arguments nor saved state fill it.
     */
    private lateinit var selectedCategories: List<String>

    /**
     * Set only between onAttach and onDetach; while null, the safe call in the apply handler sends
     * nothing.
     */
    private var onFilterMomentsListener: OnFilterMomentsFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // and not later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MomentsFilterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_filter_moments, container, false)

        filterRestaurant = rootView.findViewById(R.id.filter_restaurant)
        filterService = rootView.findViewById(R.id.filter_services)
        filterShopping = rootView.findViewById(R.id.filter_shop)
        filterTransport = rootView.findViewById(R.id.filter_transport)

        applyFilterBtn = rootView.findViewById(R.id.apply_filter_btn)

        // Listeners on items
        filterRestaurant.setOnClickListener {
            // Selection changes only on the view; nothing reaches the listener until the apply
            // button is pressed.
            it.isSelected = !it.isSelected
        }

        filterService.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        filterShopping.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        filterTransport.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        // Listener on button
        applyFilterBtn.setOnClickListener {
            // dismiss fragment
            dialog?.dismiss()

            // send new selection to the listener
            onFilterMomentsListener?.onApplyFilterClicked(
                filterRestaurant.isSelected,
                filterService.isSelected,
                filterShopping.isSelected,
                filterTransport.isSelected
            )
        }

        // The argument list decides which toggles stay enabled. For example, a list holding only
        // the Constants.restaurants value disables services, shopping and transport, while an
        // empty or absent list disables none.
        arguments?.getStringArrayList(FILTER_LIST_CATEGORIES_ARG)?.let { selectedCategories ->
            selectCategoriesInFilter(selectedCategories.asIterable())
        }

        // This reads a list separate from the arguments, so a toggle that was just disabled can
        // still be marked selected.
        updateItemSelected(selectedCategories)
        return rootView
    }

    override fun onStart() {
        super.onStart()

        // The dialog window only gets its full-screen size here, in onStart, not in onCreateView.
        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the attaching context is checked, not a parent fragment; if it lacks the interface,
        // attaching crashes with a RuntimeException.
        if (context is OnFilterMomentsFragmentInteractionListener) {
            this.onFilterMomentsListener = context
        } else {
            throw RuntimeException("$context must implement OnFilterMomentsFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        onFilterMomentsListener = null
    }

    private fun selectCategoriesInFilter(categories: Iterable<String>) {
        // An empty list skips every check, so all four toggles stay enabled.
        if (categories.any()) {
            if (categories.none { c -> c.equals(Constants.restaurants, ignoreCase = true) }) {
                filterRestaurant.inactive()
            }
            if (categories.none { c -> c.equals(Constants.boutiques, ignoreCase = true) }) {
                filterShopping.inactive()
            }
            if (categories.none { c -> c.equals(Constants.services, ignoreCase = true) }) {
                filterService.inactive()
            }
            // Transport is matched against a string literal, not a Constants entry;
            // updateItemSelected must use the same literal.
            if (categories.none { c -> c.equals("transports", ignoreCase = true) }) {
                filterTransport.inactive()
            }
        }
    }

    /**
     * Sets the disabled background, calls the project's disable extension and greys the text; it
     * leaves isSelected unchanged.
     */
    private fun TextView.inactive() {
        this.background = ContextCompat.getDrawable(this.context, R.drawable.bg_search_moment_disabled)
        this.disable()
        this.setTextColor(ContextCompat.getColor(this.context, R.color.grey))
    }

    private fun updateItemSelected(categories: Iterable<String>) {
        // contains matches exactly and is case-sensitive, unlike the ignoreCase checks in
        // selectCategoriesInFilter.
        filterRestaurant.isSelected = categories.contains(Constants.restaurants)
        filterRestaurant.invalidate()

        filterService.isSelected = categories.contains(Constants.services)
        filterService.invalidate()

        filterTransport.isSelected = categories.contains("transports")
        filterTransport.invalidate()

        filterShopping.isSelected = categories.contains(Constants.boutiques)
        filterShopping.invalidate()
    }

    /**
     * Setter for [selectedCategories]
     */
    fun setSelectedCategories(selectedCategories: List<String>) {
        this.selectedCategories = selectedCategories
    }

    companion object {
        @JvmStatic
        fun newInstance(categories: List<String>) =
            FilterFragment().apply {
                // The list is copied into an ArrayList because putStringArrayList takes that type;
                // onCreateView reads it back under the same key.
                arguments = Bundle().apply {
                    putStringArrayList(FILTER_LIST_CATEGORIES_ARG, ArrayList(categories))
                }
            }
    }

    /**
     * The host receives the flags by position in the order restaurant, service, shopping,
     * transport, so implementations must keep that order.
     */
    interface OnFilterMomentsFragmentInteractionListener {

        fun onApplyFilterClicked(
            filterRestaurant: Boolean,
            filterService: Boolean,
            filterShopping: Boolean,
            filterTransport: Boolean
        )
    }
}
