/*
 * Full-screen dialog that lists short-term info for the uic passed in its arguments. onCreate
 * injects the view model and sets the style. onCreateView then starts the fetch, connects the list
 * and progress bar to the view model's data and loader streams, and wires the close icon. Rows
 * appear only once the asynchronous fetch posts its result.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import javax.inject.Inject

class ShortInfoFragment : DialogFragment() {

    /**
     * Set by inject in onCreate; onCreateView reads it later, so the injection must run first or
     * access throws.
     */
    @Inject
    lateinit var shortInfoViewModel: ShortInfoViewModel


    // PROPERTIES
    private val shortInfoAdapter: ShortInfoAdapter by unsafeLazy {
        // Built on the first data update and needs the fragment attached to an activity at that
        // point.
        val context: Context = activity as Context
        ShortInfoAdapter(context)
    }

    private var shortInfoDataObserver: Observer<List<ShortTermInfoUi>>? = null

    private var pivLoaderObserver: Observer<Boolean>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_short_info, container, false)

        val uic = arguments?.getString(STATION_UIC)
        // A missing argument is sent as an empty string, so the request still runs.
        shortInfoViewModel.getAllShortTermInfo(uic ?: "")
        val recyclerViewInfo = view.findViewById<RecyclerView>(R.id.recyclerViewInfo)
        val icExit = view.findViewById<ImageView>(R.id.icExit)
        val progressBarInfo = view.findViewById<ProgressBar>(R.id.progressBarInfo)

        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerViewInfo.layoutManager = layoutManager
        // Attaching the adapter again after replacing its data makes the RecyclerView rebind every
        // row.
        shortInfoDataObserver = Observer { data ->
            shortInfoAdapter.data = data
            recyclerViewInfo.adapter = shortInfoAdapter
        }

        // true shows the spinner; false removes it from the layout.
        pivLoaderObserver = Observer { visible -> progressBarInfo.visibility = if (visible) View.VISIBLE else View.GONE }

        icExit.setOnClickListener {
            dismiss()
        }
        // add observer
        shortInfoViewModel.observeShortInfoData().observe(this, shortInfoDataObserver!!)
        shortInfoViewModel.observeShortInfoLoader().observe(this, pivLoaderObserver!!)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjector(this)?.inject(this)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullInfoScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to full screen. This is done in onStart because the window
        // exists only once the dialog has been created.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // remove observer
        shortInfoViewModel.observeShortInfoData().removeObserver(shortInfoDataObserver!!)

    }

    companion object {

        /**
         * Bundle key used by both newInstance and onCreateView.
         */
        const val STATION_UIC = "STATION_UIC"

        /**
         * Storing the uic in arguments keeps it available when the fragment is re-created.
         */
        @JvmStatic
        fun newInstance(stationUic: String): ShortInfoFragment {
            val fragment = ShortInfoFragment()
            val bundle = Bundle()
            bundle.putString(STATION_UIC, stationUic)
            fragment.arguments = bundle
            return fragment
        }
    }
}
