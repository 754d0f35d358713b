/*
 * Shows the detail screen for one point of interest. newInstance packs the ids into the arguments,
 * and afterViewCreated reads them back, asks the view model to load the point and observes its
 * data, loader and error streams. Each emitted PointInteretUI goes through updateUi into
 * configDetailsPoi, configPoiHours, the phone row and a screen-tracking call. It is then stored in
 * pointInteret for the click handlers. User actions are forwarded to the attached context through
 * Delegate, which onAttach sets.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.toPhoneNumber
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.views.ReadMoreTextView
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsViewModelImpl
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiHoursUi
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import javax.inject.Inject

class DetailsPoiFragment : BaseFragment(R.layout.fragment_details_poi), ReadMoreTextView.onUpdateExpandeListener {


    companion object {

        private const val ARG_POI_UI = "ARG_POI_UI_FROM_BOT"

        /**
         * Stores all four values as strings. afterViewCreated reads the first three back, using an
         * empty string when one is missing, and updateUi reads the section for tracking.
         */
        @JvmStatic
        fun newInstance(
            idPoi: String,
            uic: String,
            stationName: String,
            sectionApp: String
        ): DetailsPoiFragment {
            val detailsPoiFragment = DetailsPoiFragment()
            val bundle = Bundle()
            bundle.putString(Constants.ARG_POI, idPoi)
            bundle.putString(Constants.ARG_UIC, uic)
            bundle.putString(Constants.ARG_NAME_STATION, stationName)
            bundle.putString(Constants.ARG_SECTION_APP, sectionApp)
            detailsPoiFragment.arguments = bundle
            return detailsPoiFragment
        }
    }

    /**
     * Filled in onCreate, and must be set before afterViewCreated first reads it.
     */
    @Inject
    lateinit var poiDetailsViewModelImpl: PoiDetailsViewModelImpl

    /**
     * Created in afterViewCreated before the data observer is registered, so configPoiHours can
     * always assign to it.
     */
    private lateinit var poiHoursAdapter: PoiHoursAdapter


    /**
     * Null when the context does not implement Delegate; every callback uses a safe call, so those
     * actions then do nothing.
     */
    private var delegate: Delegate? = null
    /**
     * True while the hours list is expanded. It starts false and flips after each tap on the hours
     * header.
     */
    private var isArrowUp = false

    /**
     * Assigned only in updateUi, so the booking, pre-order and description callbacks need at least
     * one data emission before they can read it.
     */
    private lateinit var pointInteret: PointInteretUI
    /**
     * Looked up through requireView, so it must not be first read before the view exists.
     */
    private val poiPhoneContent: ConstraintLayout by unsafeLazy { requireView().findViewById(R.id.detail_poi_phone_content) }
    private val poiPhone: TextView by unsafeLazy { requireView().findViewById(R.id.detail_poi_phone) }

    /**
     * The click listener is attached inside the initializer, so it exists only once the property
     * has been read. The read in afterViewCreated installs it.
     */
    private val bookRestaurantContent: ConstraintLayout by unsafeLazy {
        requireView().findViewById<ConstraintLayout>(R.id.poi_detail_restaurant_booking_content)
            .apply {
                setOnClickListener {
                    delegate?.goToRestaurantBooking(pointInteret)
                }
            }
    }

    /**
     * The first read happens in configDetailsPoi when the name matches, and that read also
     * installs the pre-order click listener.
     */
    private val preorderView: AppCompatImageView by unsafeLazy {
        requireView().findViewById<AppCompatImageView>(R.id.poi_preorder_view)
            .apply {
                setOnClickListener {
                    delegate?.onPreOrderImageClicked(pointInteret.id)
                }
            }
    }
    /**
     * Kept from the arguments because updateUi passes it to the tracking call.
     */
    private var stationName: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A non-implementing host is only logged, not rejected.
        val isSynchronized = context is Delegate
        if (!isSynchronized) {
            Logger.e("$context should implement ${Delegate::class.java}")
        }
        this.delegate = if (isSynchronized) context as Delegate else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When getInjector returns null, no injection happens here.
        getInjector()?.inject(this)
    }


    override fun afterViewCreated(view: View) {
        // Reading the property installs its click listener before the row is shown.
        bookRestaurantContent.forceLoad()
        poiHoursAdapter = PoiHoursAdapter(requireContext())

        // With no arguments, no load is requested, but the observers below are still registered.
        arguments?.let {
            val id: String = it.getString(Constants.ARG_POI) ?: ""
            val shortUic: String = it.getString(Constants.ARG_UIC) ?: ""
            stationName = it.getString(Constants.ARG_NAME_STATION) ?: ""

            // id and shortUic may be empty strings when the arguments lack them.
            poiDetailsViewModelImpl.getPoiByIdUseCase(id, shortUic)
            // The booking row is made visible for this single id only.
            if (id == "POICOMM8287") {
                bookRestaurantContent.show()
            }
        }

        // The non-null assertion means a null emission throws instead of updating the screen.
        poiDetailsViewModelImpl.observeData().observe(viewLifecycleOwner, { pointInteret -> updateUi(pointInteret!!) })
        poiDetailsViewModelImpl.observeLoader().observe(viewLifecycleOwner, { loading ->
            requireView().findViewById<ProgressBar>(R.id.loaderPoi).visibility = if (loading!!) View.VISIBLE else View.GONE

        })
        // Each error emission asks the host to show its error dialog.
        poiDetailsViewModelImpl.observeOnErrorState().observe(viewLifecycleOwner, Observer {
            delegate?.showDialogError()
        })

        configToolBar()

        // Registers this fragment so that onUpdateExpande receives the description's expand
        // changes.
        requireView().findViewById<ReadMoreTextView>(R.id.description_poi).setUpdateExpandeListener(this)

    }


    /**
     * Writes the name to both the page title and the toolbar title, and hides each optional row
     * whose text is empty.
     */
    private fun configDetailsPoi(pointInteretUI: PointInteretUI) {
        requireView().findViewById<TextView>(R.id.title_poi).text = pointInteretUI.name
        requireView().findViewById<TextView>(R.id.title_toolbar_poi).text = pointInteretUI.name
        if (pointInteretUI.description.isEmpty()) {
            requireView().findViewById<ReadMoreTextView>(R.id.description_poi).visibility = View.GONE
        } else {
            requireView().findViewById<ReadMoreTextView>(R.id.description_poi).visibility = View.VISIBLE
            requireView().findViewById<ReadMoreTextView>(R.id.description_poi).text = pointInteretUI.description

        }
        // Compared case-insensitively with a string resource. Nothing here hides the view again,
        // so once shown it stays visible.
        if (pointInteretUI.name.equals(getString(R.string.bim_bim_title), ignoreCase = true)) {
            preorderView.show()
        }
        requireView().findViewById<ReadMoreTextView>(R.id.description_poi).onGlobalLayoutLineEndIndex()

        // The level row is hidden when the location text is empty after trimming.
        pointInteretUI.localisationPrincipal.trim().let {
            it.trim()
            if (it.isEmpty()) {
                requireView().findViewById<TextView>(R.id.level_poi).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.level_poi).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.level_poi).text = it.removePrefix("\n")
                requireView().findViewById<TextView>(R.id.level_poi).text = it.removePrefix("\n").removeSuffix("\n")
            }

        }


        // Today's opening text is shown in the colour supplied with it.
        if (pointInteretUI.textTodayOvertures.isEmpty()) {
            requireView().findViewById<TextView>(R.id.time_poi).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.time_poi).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.time_poi).text = pointInteretUI.textTodayOvertures
            requireView().findViewById<TextView>(R.id.time_poi).setTextColor(pointInteretUI.colorTodayOvertures)
        }

        requireView().findViewById<ImageView>(R.id.img_accessibilte).visibility = if (pointInteretUI.isContainAccessibility) View.GONE else View.VISIBLE

        requireView().findViewById<ImageView>(R.id.icon_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<ReadMoreTextView>(R.id.description_poi).setOnClickListener {
            requireView().findViewById<ReadMoreTextView>(R.id.description_poi).setOnClickListener()
        }

        requireView().findViewById<ImageView>(R.id.icon_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Tapping the collapsed toolbar also goes back.
        requireView().findViewById<RelativeLayout>(R.id.relative_toolbar).setOnClickListener {
            requireActivity().onBackPressed()
        }

    }

    /**
     * Called on every non-empty hours emission, so the layout manager and adapter are reassigned
     * each time.
     */
    private fun initHoursPoiList() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.recycler_hours_poi).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_hours_poi).adapter = poiHoursAdapter
    }




    /**
     * Shows the hours section only when the list is non-empty and gives the adapter a mutable
     * copy. The header's click listener is replaced on each call, while isArrowUp keeps its value.
     */
    private fun configPoiHours(pointInteretUI: PointInteretUI) {
        val poiHoursUI: List<PoiHoursUi> = pointInteretUI.poiHoursUI
        if (poiHoursUI.isNotEmpty()) {
            initHoursPoiList()
            requireView().findViewById<RelativeLayout>(R.id.layout_hour_poi).show()
            poiHoursAdapter.data = poiHoursUI.toMutableList()

        } else {
            requireView().findViewById<RelativeLayout>(R.id.layout_hour_poi).hide()
        }

        // Rotates from 180 to 360 degrees around the view's centre over 500 ms. The same animation
        // runs when opening and when closing.
        val rotateTop = RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotateTop.duration = 500
        requireView().findViewById<RelativeLayout>(R.id.item_hour).setOnClickListener {

            if (isArrowUp) {
                requireView().findViewById<ImageView>(R.id.img_arrow_up_down).setImageResource(R.drawable.ic_arrow_down)
                requireView().findViewById<RecyclerView>(R.id.recycler_hours_poi).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.img_arrow_up_down).startAnimation(rotateTop)

            } else {
                // Only expanding the list is reported to the host.
                delegate?.selectPoiScheduleTime(pointInteretUI.groupName, pointInteretUI.name, pointInteretUI.id, false)
                requireView().findViewById<ImageView>(R.id.img_arrow_up_down).setImageResource(R.drawable.ic_arrow_up)
                requireView().findViewById<RecyclerView>(R.id.recycler_hours_poi).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.img_arrow_up_down).startAnimation(rotateTop)

            }
            // Flipped after the branch, so the branch always acts on the state before the tap.
            isArrowUp = !isArrowUp
        }
    }

    /**
     * Shows the toolbar only while scrolling down past 100 pixels and hides it only at the very
     * top. For example, scrolling from 120 to 150 shows it, and scrolling back up from 150 to 50
     * leaves it shown.
     */
    private fun configToolBar() {
        requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY && scrollY > 100) {
                configVisibilityToolBar(true)
            }
            if (scrollY == 0) {
                configVisibilityToolBar(false)
            }
        }
    }

    /**
     * The toolbar and the floating back icon are kept in opposite visibility states.
     */
    private fun configVisibilityToolBar(shwoToolBar: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.relative_toolbar).visibility = if (shwoToolBar) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.icon_back).visibility = if (shwoToolBar) View.GONE else View.VISIBLE

}

    /**
     * When expanding, the toolbar is hidden; otherwise the host is told about the description
     * read, which needs pointInteret to be assigned.
     */
    override fun onUpdateExpande(isExpand: Boolean) {
        if (isExpand) {
            configVisibilityToolBar(false)
        } else {
            delegate?.selectPoiReadDescription(pointInteret.groupName, pointInteret.name, pointInteret.id, false)

        }
    }

    /**
     * The two config calls run before pointInteret is assigned, so they use only the parameter.
     */
    private fun updateUi(pointInteretUI: PointInteretUI) {
        configDetailsPoi(pointInteretUI)
        configPoiHours(pointInteretUI)
        pointInteret = pointInteretUI
        if (pointInteretUI.phoneNumber.isNotEmpty()) {
            // When toPhoneNumber returns null, the phone row stays as it was. The formatted text
            // is displayed, but dialing uses the raw number.
            pointInteretUI.phoneNumber.toPhoneNumber()?.let {
                poiPhone.text = it
                poiPhoneContent.apply {
                    show()
                    setOnClickListener {
                        // ACTION_DIAL opens the dialer with the number filled in, without placing
                        // the call.
                        Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse("tel:${pointInteretUI.phoneNumber}")
                        }.also {
                            startActivity(it)
                        }
                    }
                }
            }
        }
        // Sends a screen event on every data emission, using an empty section when the argument is
        // absent.
        Tracking(requireActivity()).Screen().poiDescription(false, pointInteretUI.name, pointInteretUI.groupName, pointInteretUI.id, arguments?.getString(Constants.ARG_SECTION_APP, "")
                ?: "", stationName)

    }


    /**
     * Must be implemented by the context the fragment attaches to, in order to receive these
     * screen actions.
     */
    interface Delegate {
        fun showDialogError()
        fun selectPoiReadDescription(poi_category: String, poiName: String, poiId: String, withMap: Boolean)
        fun selectPoiScheduleTime(poi_category: String, poiName: String, poiId: String, withMap: Boolean)

        fun goToRestaurantBooking(pointInteret: PointInteretUI)
        fun onPreOrderImageClicked(idPoi: String)
    }

    /**
     * Written as a presence flag followed by the point itself, and createFromParcel reads in that
     * same order, so the two must change together.
     */
    private data class Args(val pointInteretUI: PointInteretUI?) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (pointInteretUI != null) {
                parcel.writeInt(1)
                pointInteretUI.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android locates a Parcelable's factory through a static field named CREATOR, which this
         * named companion object provides.
         */
        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(
                    if (parcel.readInt() != 0) {
                        PointInteretUI.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }
}
