/*
 * Shows one onboarding page built from the arguments packed by newInstance: a title, a
 * description, an illustration, and a proceed button that appears only on the last page. onAttach
 * captures the host activity as a Delegate, onCreate injects dependencies, and afterViewCreated
 * binds the arguments to views looked up lazily from the inflated layout. Tapping proceed hands
 * this page's position back to the host.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import javax.inject.Inject

class OnBoardingFragment : BaseFragment(R.layout.fragment_on_boarding) {

    companion object {
        /**
         * The six values are packed into a single Parcelable Args by withArgs and read back
         * through the args delegate below.
         */
        fun newInstance(title: String, description: String, icon: Int, isLast: Boolean, stationName: String, position: Int) =
            OnBoardingFragment().withArgs(Args(title, description, icon, isLast, stationName, position))
    }

    interface Delegate {
        fun proceedToStation(position: Int)
    }

    private var delegate: OnBoardingFragment.Delegate? = null

    @Inject lateinit var statSender: StatSender
    private val args: Args by args()

    /**
     * Each lookup uses view!!, so the first access must come after the layout exists;
     * afterViewCreated is where they are first touched.
     */
    private val titleView by unsafeLazy { view!!.findViewById<TextView>(R.id.on_boarding_title) }
    private val descriptionView by unsafeLazy { view!!.findViewById<TextView>(R.id.on_boarding_description) }
    private val illustrationView by unsafeLazy { view!!.findViewById<ImageView>(R.id.on_boarding_illustration) }
    private val proceedView by unsafeLazy {
        view!!.findViewById<GCButtonView>(R.id.on_boarding_proceed).apply {
            setOnClickListener {
                // Passes the position this page was created with, so the host knows which page's
                // proceed was tapped.
                delegate?.proceedToStation(args.position)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that isn't a Delegate is only logged, not rejected; the safe cast below then
        // leaves delegate null, and proceed taps do nothing.
        if (context !is OnBoardingFragment.Delegate) Logger.e("$context should implement ${OnBoardingFragment.Delegate::class.java}")
        delegate = context as? OnBoardingFragment.Delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When getInjector() returns null, injection is skipped and statSender stays
        // uninitialized, so reading it would throw.
        getInjector()?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        proceedView.forceLoad()
        with(args) {
            titleView.text = title
            descriptionView.text = description
            illustrationView.setImageResource(icon)
            // Only the last page offers the button; earlier pages hide it through makeGone.
            if (isLast) proceedView.show()
            else proceedView.makeGone()
        }
    }

    /** One onboarding page. */
    @Parcelize
    private data class Args(
        val title: String,
        val description: String,
        val icon: Int,
        val isLast: Boolean,
        val stationName: String,
        val position: Int
    ) : Parcelable
}
