/*
 * Shows a three-page preorder onboarding carousel and remembers that the user has been through it.
 * onCreate injects dependencies, builds the pager from three parallel lists of titles,
 * descriptions and images, attaches the indicator, and sends a screen event on open and on each
 * page selection. Both exits, the skip view and the fragment's proceedToStation callback, set the
 * seen flag in shared preferences, send a stat, set RESULT_OK and finish. The station name is read
 * from the launching intent at each use and falls back to an empty string.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.quavinia.digitalfactory.ares.commons.android.os.updateBoolean
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.params
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingFragment
import com.viewpagerindicator.CirclePageIndicator

import javax.inject.Inject

/**
 * Intent extra key for the station name; when it is absent every reader gets an empty string.
 */
const val ARG_STATION_NAME = "ARG_STATION_NAME"
/**
 * getItem indexes the three lists by position, so a count larger than their size would throw
 * IndexOutOfBoundsException.
 */
private const val ON_BOARDING_PAGE_COUNT = 3
/**
 * Preference key written as true by both exit paths.
 */
const val SHARED_PREFERENCE_BOARDING_SEEN_BIMBIM = "SHARED_PREFERENCE_BOARDING_SEEN_BIMBIM"

class OnBoardingPreorderActivity : AppCompatActivity(), OnBoardingFragment.Delegate {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var statSender: StatSender

    /**
     * These lazy lookups only find their views once setContentView has run.
     */
    private val boardingViewPager: ViewPager by unsafeLazy { findViewById<ViewPager>(R.id.on_boarding_pager) }
    private val boardingPagerIndicator: CirclePageIndicator by unsafeLazy {
        findViewById<CirclePageIndicator>(R.id.on_boarding_indicator).apply { this.setCentered(true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads sharedPreferences or statSender; if getInjector returns
        // null, those lateinit fields stay unset and accessing them throws.
        getInjector(this)?.inject(this)
        setContentView(R.layout.activity_on_boarding)
        // The skip click listener is attached inside boardingSkipView's lazy initializer, so it
        // exists only after that property is first touched, and only after the layout above is
        // set.
        boardingSkipView.forceLoad()
        val fragmentManager = supportFragmentManager
        val descriptions = listOf(
            getString(R.string.preorder_onboarding_description_1),
            getString(R.string.preorder_onboarding_description_2),
            getString(R.string.preorder_onboarding_description_3)
        )
        val titles = listOf(
            getString(R.string.preorder_onboarding_title_1),
            getString(R.string.preorder_onboarding_title_2),
            getString(R.string.preorder_onboarding_title_3)
        )
        val illustrations = listOf( R.drawable.preorder_onboarding_image_1 ,  R.drawable.preorder_onboarding_image_2 ,  R.drawable.preorder_onboarding_image_3)

        // Titles, descriptions and illustrations must each hold at least ON_BOARDING_PAGE_COUNT
        // entries, in page order.
        val sectionsPagerAdapter = SectionsPagerAdapter(fragmentManager,  ON_BOARDING_PAGE_COUNT,  titles,descriptions,illustrations)

        boardingViewPager.adapter = sectionsPagerAdapter
        // Bound after the adapter is set so the indicator sees the page count.
        boardingPagerIndicator.setViewPager(boardingViewPager)
        boardingViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // NOTHING TO DO
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // NOTHING TO DO
            }

            override fun onPageSelected(position: Int) {
                // Any position above 1 reports as page 3.
                val trackAction = when (position) {
                    0 -> "bbg onboarding 1"
                    1 -> "bbg onboarding 2"
                    else -> "bbg onboarding 3"
                }
                Tracking(this@OnBoardingPreorderActivity).Screen().sendOnBoardingScreenEvent(trackAction,
                    userGare = this@OnBoardingPreorderActivity.intent?.extras?.getString(ARG_STATION_NAME) ?: "",poiCategory = "Restauration", poiName = "BimBimGo")
            }

        })

        // Reports the first page on open; unlike onPageSelected it passes no poiCategory or
        // poiName.
        Tracking(this)
            .Screen()
            .sendOnBoardingScreenEvent("bbg onboarding 1",
                userGare = this@OnBoardingPreorderActivity.intent?.extras?.getString(ARG_STATION_NAME) ?: "")

    }

    private val boardingSkipView: TextView by unsafeLazy {
        findViewById<TextView>(R.id.on_boarding_skip)
            .apply {
                setOnClickListener {
                    // currentItem records the page the user skipped from, e.g. skipping on the
                    // second page sends "bbg onboarding 2".
                    sendStats(position = boardingViewPager.currentItem, isSkip = true)
                    sharedPreferences.edit {
                        updateBoolean(SHARED_PREFERENCE_BOARDING_SEEN_BIMBIM, true)
                    }
                    // Same result as proceedToStation, so the caller cannot tell a skip from a
                    // completion by the result code.
                    setResult(RESULT_OK)
                    finish()
                }
            }
    }

    /**
     * Inner so getItem can read the activity's intent for the station name.
     */
    inner class SectionsPagerAdapter(
        fm: FragmentManager,
        private val itemCount: Int,
        private val titles:List<String>,
        private val descriptions:List<String>,
        private val icons:List<Int>
    ) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val label = titles[position]
            val description = descriptions[position]
            val icon= icons[position]
            // True only for the final index, e.g. 2 when there are 3 pages.
            val isLastPage = position == itemCount - 1
            val stationName = this@OnBoardingPreorderActivity.intent?.extras?.getString(ARG_STATION_NAME) ?: ""
            // The position is handed to the fragment, which passes it back through
            // proceedToStation.
            return OnBoardingFragment.newInstance(label, description, icon, isLastPage, stationName,position)
        }

        override fun getCount(): Int {
            return itemCount
        }
    }

    /**
     * Called by OnBoardingFragment through its Delegate; position is the page the user left from.
     */
    override fun proceedToStation(position:Int) {
        sharedPreferences.edit {
            updateBoolean(SHARED_PREFERENCE_BOARDING_SEEN_BIMBIM, true)
        }
        sendStats(position, false)
        setResult(RESULT_OK)
        finish()
    }

    fun sendStats(position: Int, isSkip: Boolean) {
        // Positions 2 and above all map to the third label, e.g. 4 gives "bbg onboarding 3".
        val screen = when (position) {
            0 -> "bbg onboarding 1"

            1 -> "bbg onboarding 2"

            2 -> "bbg onboarding 3"

            else -> "bbg onboarding 3"
        }
        // isSkip chooses both the event name and the action value.
        statSender.sendStat(
            event = if (isSkip) "bbg_saut_onboarding" else "start_bbg",
            params = params(
                "category" to "parametres",
                "action" to if (isSkip) "bbg_saut_onboarding" else "start_bbg",
                "label" to "",
                "screen" to screen,
                "poi_category" to "Restauration",
                "poi_name" to "BimBimGo",
                "screen_app_section" to "onboarding",
                "user_gare" to (this@OnBoardingPreorderActivity.intent?.extras?.getString(ARG_STATION_NAME)
                    ?: ""),
                "sncfGlobal_environnement" to "prod"
            )
        )
    }

    companion object {
        /**
         * The intent carries no station extra; callers must add ARG_STATION_NAME themselves.
         */
        fun newIntent(caller: Context) =
            Intent(caller, OnBoardingPreorderActivity::class.java)
    }
}
