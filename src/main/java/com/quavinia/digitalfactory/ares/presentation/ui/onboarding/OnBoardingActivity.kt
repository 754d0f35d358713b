/*
 * Runs a three-page onboarding pager, records that onboarding was seen, and sends analytics.
 * onCreate injects dependencies, builds parallel lists of titles, descriptions and icons, and
 * hands them to SectionsPagerAdapter, which builds one OnBoardingFragment per page. It also wires
 * the circle indicator and per-page screen tracking. Both exits, the skip text and the fragment's
 * proceedToStation callback, set SHARED_PREFERENCE_BOARDING_SEEN to true, send a stat for the
 * current page and finish the activity.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.onboarding

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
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
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.params
import com.quavinia.digitalfactory.ares.presentation.di.injector
import com.viewpagerindicator.CirclePageIndicator
import javax.inject.Inject

/**
 * This must equal the size of the three lists built in onCreate, because getItem indexes them by
 * position; a larger count would throw IndexOutOfBoundsException on the extra page.
 */
private const val ON_BOARDING_PAGE_COUNT = 3
/**
 * Key of the boolean written as true by both the skip click and proceedToStation.
 */
const val SHARED_PREFERENCE_BOARDING_SEEN = "SHARED_PREFERENCE_BOARDING_SEEN"

class OnBoardingActivity : AppCompatActivity(), OnBoardingFragment.Delegate {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var statSender: StatSender

    /**
     * Update flags that newIntent attaches to the intent through withArgs.
     */
    private val args by args<ActivityArgs>()

    private val boardingViewPager: ViewPager by unsafeLazy { findViewById<ViewPager>(R.id.on_boarding_pager) }

    private val boardingPagerIndicator: CirclePageIndicator by unsafeLazy {
        findViewById<CirclePageIndicator>(R.id.on_boarding_indicator).apply { setCentered(true) }
    }


    /**
     * The click listener is attached only when this lazy is first read, so onCreate reads it
     * explicitly; otherwise skip would do nothing.
     */
    private val boardingSkipView: TextView by unsafeLazy {
        findViewById<TextView>(R.id.on_boarding_skip).apply {
            setOnClickListener {
                // Skip reports whichever page is showing, so leaving from the second page sends
                // "onboarding 2".
                sendStats(boardingViewPager.currentItem, true)
                sharedPreferences.edit {
                    updateBoolean(SHARED_PREFERENCE_BOARDING_SEEN, true)
                }
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything can read sharedPreferences or statSender.
        injector?.inject(this)
        setContentView(R.layout.activity_on_boarding)
        // Must follow setContentView, since findViewById inside the lazy needs the inflated
        // layout.
        boardingSkipView.forceLoad()
        val pageOne = getString(R.string.on_boarding_station_description)
        val pageTwo = getString(R.string.on_boarding_service_description)
        val pageThree = getString(R.string.on_boarding_train_description)
        val pageDescriptions = listOf(pageOne, pageTwo, pageThree)

        val pageOneTitle = getString(R.string.on_boarding_station_title)
        val pageTwoTitle = getString(R.string.on_boarding_service_title)
        val pageThreeTitle = getString(R.string.on_boarding_train_title)
        val pageTitles = listOf(pageOneTitle, pageTwoTitle, pageThreeTitle)

        val pageOneIcon = R.drawable.on_boarding_station
        val pageTwoIcon = R.drawable.on_boarding_services
        val pageThreeIcon = R.drawable.on_boarding_trains
        val pageIcons = listOf(pageOneIcon, pageTwoIcon, pageThreeIcon)
        // Set up the ViewPager with the sections adapter.
        val sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager, ON_BOARDING_PAGE_COUNT, pageTitles, pageDescriptions, pageIcons)
        boardingViewPager.adapter = sectionsPagerAdapter
        boardingPagerIndicator.setViewPager(boardingViewPager)
        boardingViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Maps the selected index to a screen name, for example position 1 gives "onboarding
            // 2"; with three pages the else branch is not reached by swiping.
            override fun onPageSelected(position: Int) {
                val screenPage = when (position) {
                    0 -> "onboarding 1"
                    1 -> "onboarding 2"
                    2 -> "onboarding 3"
                    else -> "onboarding 4"
                }
                Tracking(this@OnBoardingActivity).Screen().sendOnBoardingScreenEvent(screenPage, "")
            }

        })
        // The first page is reported here on open; the listener above only reports selections made
        // after it was added.
        Tracking(this).Screen().sendOnBoardingScreenEvent("onboarding 1", "")
    }

    /**
     * Builds one analytics event: action and label are the same value, "saut_onboarding" when
     * skipping and "start_engare" otherwise. The station name is read from the "ARG_STATION_NAME"
     * extra and becomes an empty string when that extra is missing. Positions of 3 or more map to
     * "onboarding 4".
     */
    internal fun sendStats(position: Int, isSkip: Boolean) {
        val page = when (position) {
            0 -> "onboarding 1"
            1 -> "onboarding 2"
            2 -> "onboarding 3"
            else -> "onboarding 4"
        }
        val action = when {
            isSkip -> "saut_onboarding"
            else -> "start_engare"
        }
        val label = when {
            isSkip -> "saut_onboarding"
            else -> "start_engare"
        }
        statSender.sendStat(
                event = action,
                params = params(
                        "category" to "parametres",
                        "action" to label,
                        "label" to (intent?.extras?.getString("ARG_STATION_NAME") ?: ""),
                        "user_gare" to (intent?.extras?.getString("ARG_STATION_NAME") ?: ""),
                        "screen" to page,
                        "screen_app_section" to "onboarding",
                        "sncfGlobal_environnement" to "prod"
                )
        )
    }

    /**
     * Inner class so it can reach the activity. FragmentStatePagerAdapter calls getItem to build a
     * fragment whenever the pager needs one, and can destroy fragments that go off screen.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager,
                                     private val itemCount: Int,
                                     private val titles: List<String>,
                                     private val descriptions: List<String>,
                                     private val icons: List<Int>
    ) : FragmentStatePagerAdapter(fm) {
        /**
         * Only the final page gets true for its last-page flag: with itemCount 3, position 2
         * satisfies 2 == 3 - 1.
         */
        override fun getItem(position: Int): Fragment = OnBoardingFragment.newInstance(
                titles[position],
                descriptions[position],
                icons[position],
                position == itemCount - 1,
                "",
                position
        )

        override fun getCount(): Int = itemCount
    }

    /**
     * Delegate callback from a fragment. It receives that fragment's position, saves the seen flag
     * first, then sends a non-skip stat and closes the activity.
     */
    override fun proceedToStation(position: Int) {
        sharedPreferences.edit {
            updateBoolean(SHARED_PREFERENCE_BOARDING_SEEN, true)
        }
        sendStats(position, false)
        finish()
    }

    companion object {

        /**
         * Both flags default to false, so a plain call newIntent(context) opens onboarding with no
         * update flags.
         */
        fun newIntent(caller: Context,
                      isSimpleUpdate: Boolean = false,
                      shouldForceUpdate: Boolean = false): Intent =
                Intent(caller, OnBoardingActivity::class.java).withArgs(ActivityArgs(isSimpleUpdate, shouldForceUpdate))
    }

    /** The update flags the splash screen hands on. */
    @Parcelize
    private data class ActivityArgs(val isSimpleUpdate: Boolean, val shouldForceUpdate: Boolean) : Parcelable
}
