/*
 * Runs the splash screen. It hides the system splash right away and sets up the cookie-consent UI.
 * When the view model's vendor listeners call back, it starts a timed text fade-in and a
 * lifecycle-bound observer. The fade sequence sets animationFLowDone, which is combined with
 * shouldWaitForApiStations to show the loader and start the station wait and remote fetch. It is
 * also combined with the app version state to choose between an update dialog and navigation.
 * Navigation goes to home, station list or onboarding, and each route finishes this activity.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.os.fadeIn
import com.quavinia.digitalfactory.appliGares.commons.os.makeGone
import com.quavinia.digitalfactory.appliGares.commons.os.openPlayStore
import com.quavinia.digitalfactory.appliGares.commons.os.show
import com.quavinia.digitalfactory.appliGares.commons.tools.views.onShowListener
import com.quavinia.digitalfactory.appliGares.commons.tools.views.setCustomTitle
import com.quavinia.digitalfactory.appliGares.databinding.ActivitySplashBinding
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivity
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListActivity
import com.quavinia.digitalfactory.commons.android.tools.getBoolean
import dagger.hilt.android.AndroidEntryPoint
import io.didomi.sdk.Didomi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val viewModel: SplashActivityViewModel by viewModels()
    /**
     * Set to true only by the completion callback of the fourth text's fade and never reset here,
     * so every observer combining it waits for the full text sequence.
     */
    private val animationFLowDone: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Kept as a field so a later Success emission can see a dialog already on screen, and so the
     * loader comes back only when a dialog exists but is hidden.
     */
    private var alertDialogPopUpAppVersion: AlertDialog? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        //installer le splashScreen
        val splashScreenController = installSplashScreen()
        // The condition is always false, so the system splash leaves on the first frame and the
        // inflated layout takes over at once.
        splashScreenController.setKeepOnScreenCondition { false }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // let the layout extend beyond the screen decorations
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        val textView: AppCompatTextView = findViewById(R.id.second_text)
        // An empty string resource hides the view entirely rather than leaving an empty gap in the
        // layout.
        if (getString(R.string.splash_second_text).isEmpty()) textView.makeGone() else textView.show()

        //interface de consentement pour les cookies
        Didomi.getInstance().setupUI(this)

        // Both the observer and the animation start only from this callback, so nothing can
        // navigate before setUpVendorListeners invokes it.
        viewModel.setUpVendorListeners {
            observePreRequisiteDataFlow()
            animateTextFlow()
        }

        // Page Splash - Affichage
        viewModel.trackScreen()
    }

    private fun observePreRequisiteDataFlow() {
        lifecycleScope.launch {
            // The block is cancelled on pause and rerun on resume, and the flag below is created
            // again on each run. A return to the screen can therefore start the station jobs a
            // second time.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // attendre que la liste des gares soit rafraichie ou l'api check-update soit fini pour lancer le deeplink ou l'écran suivant
                var areStationJobsStarted = false
                // The combine lambda is used only for its side effects. The loader stays visible
                // exactly while the animation flag is true.
                shouldWaitForApiStations.combine(animationFLowDone) { areCachedStationLoaded, areTextAnimsDone ->
                    // Show the loader once the text animations are done, hide it otherwise
                    binding.contentSplash.loader.isVisible = areTextAnimsDone
                    // Launches at most once per resumed period, and only on a false first value.
                    // For example, (false,false) then (false,true) launches once, while a flow
                    // that only emits true launches nothing here.
                    if (areCachedStationLoaded.not() && !areStationJobsStarted) {
                        areStationJobsStarted = true
                        launch { awaitStationApiResult() }
                        launch { viewModel.getRemoteData() }
                    }
                }.launchIn(this)
            }
        }
    }

    private suspend fun awaitStationApiResult() {
        // Keeps collection on the main thread, because the handler touches views and builds
        // dialogs.
        withContext(Dispatchers.Main.immediate) {
            combine(animationFLowDone, viewModel.appVersionState) { areTextAnimationsDone, appVersionViewState ->
                SplashDataState(
                    animationDoneLoading = areTextAnimationsDone,
                    appVersionViewState = appVersionViewState
                )
            }
                .collectLatest { splashDataState ->
                    // Show the loader again when text animations are done and the pop-up exists but is not displayed
                    if (splashDataState.animationDoneLoading) {
                        // Comparing false with the nullable isShowing matches only a dialog that
                        // exists and is hidden. With no dialog the result is null, and the loader
                        // is not forced back.
                        if (false == alertDialogPopUpAppVersion?.isShowing) {
                            binding.contentSplash.loader.show()
                        }
                    }
                    // A Success with showPopUp true shows the dialog whether or not the animation
                    // has finished. A Success with false, or any other state, navigates only once
                    // the animation flag is true. For example, a Loading state followed by
                    // animations finishing calls goToHome.
                    when (splashDataState.appVersionViewState) {
                        is UiState.Success -> {
                            when (splashDataState.appVersionViewState.data.showPopUp) {
                                true -> showPopUpAppVersion(splashDataState.appVersionViewState.data.shouldForce)
                                false -> if (splashDataState.animationDoneLoading) goToHome()
                            }
                        }
                        else -> if (splashDataState.animationDoneLoading) goToHome()
                    }
                }
        }
    }

    /**
     * Display pop up version
     * @param forceUpdate will indicate if it's a hard update or soft update
     */
    private fun showPopUpAppVersion(forceUpdate: Boolean) {

        // A visible dialog is left alone on repeated emissions, while a dismissed one is rebuilt.
        if (null != alertDialogPopUpAppVersion && alertDialogPopUpAppVersion?.isShowing ==true){
            return
        }

        alertDialogPopUpAppVersion = MaterialAlertDialogBuilder(
            this,
            R.style.ThemeOverlay_App_MaterialAlertDialog,
        )
            .setCustomTitle(setCustomTitle(getString(R.string.update_title)))
            .setMessage(getString(R.string.update_content))
            .setCancelable(!forceUpdate)
            .setOnCancelListener {
                // Reached only for soft updates, because a forced dialog is not cancellable. A
                // back press or outside tap then continues to normal navigation.
                goToHome()
            }
            .setPositiveButton(getString(R.string.update_btn_go_to_store)) { dialog, _ ->
                if (forceUpdate.not()) dialog.dismiss()
                // For a forced update the dialog offers only this button, so it never routes the
                // user onward.
                openPlayStore(getString(R.string.url_play_store))
            }
            .apply {
                // if it's a hard update just show update goToStore button
                if (!forceUpdate) {
                    // Only soft updates get this button, which navigates before dismissing.
                    this.setNegativeButton(getString(R.string.update_btn_cancel)) { dialog, _ ->
                        goToHome()
                        dialog.dismiss()
                    }
                }
            }.create()

        // show the dialog
        alertDialogPopUpAppVersion?.show()
        alertDialogPopUpAppVersion?.onShowListener(this)
        // The loader is hidden while the dialog is up, and the check above may show it again once
        // the dialog is gone.
        binding.contentSplash.loader.makeGone()

    }

    /**
     * Flow simulating animation
     */
    private fun animateTextFlow() {
        // The third and fourth blocks fade in together, started from the second text's completion
        // callback. The flag flips only after the fourth block's 800 ms fade completes.
        val animDurationTextBlock: Long = 800
        lifecycleScope.launch {
            // Short pause before the first fades begin.
            delay(100)
            //Animation de texte statique 1 par 1
            binding.contentSplash.firstText.run {
                fadeIn(FADE_IN_DURATION)
            }
            binding.contentSplash.secondText.run {
                fadeIn(FADE_IN_DURATION) {
                    //Animation de block de texte
                    binding.contentSplash.thirdText.run {
                        fadeIn(animDurationTextBlock)
                    }
                    binding.contentSplash.fourthText.run {
                        fadeIn(animDurationTextBlock) {
                            animationFLowDone.value = true
                        }
                    }
                }
            }
        }
    }


    /**
     * check if we have a saved station goToStore if there is go to homeScreen else verify if we have  SHARED_PREFERENCE_BOARDING_SEEN the passe
     * if yes goToStore via StationListActivity else goToStore via OnBoarding
     */
    fun goToHome() {
        // A non-empty saved station code skips onboarding and the station list.
        if (viewModel.stationUic.isNotEmpty()) {
            goToHomeActivity()
        } else {
            val isOnboardingDisplayed =
                sharedPreferences.getBoolean("SHARED_PREFERENCE_BOARDING_SEEN")
            if (isOnboardingDisplayed == true) {
                goToStationActivity()
            } else {
                goToOnBoarding()
            }
        }
    }

    /**
     * goToStore OnBoarding
     */
    private fun goToOnBoarding() {
        val intentOnBoardActivity = Intent(this, OnBoardingActivity::class.java)
        startActivity(intentOnBoardActivity)
        // Each route finishes the splash, so pressing back from the next screen does not return
        // here.
        overridePendingTransition(R.anim.fadein_splash, R.anim.fadeout_splash)
        finish()
    }

    /**
     * goToStore HomeActivity
     */
    private fun goToHomeActivity(addFlag: Int? = null) {
        val intentHomeActivity = Intent(this, HomeActivity::class.java)
        // setFlags replaces the intent's flags instead of adding to them, and a null argument
        // leaves them untouched.
        addFlag?.let { intentHomeActivity.setFlags(it) }
        startActivity(intentHomeActivity)
        overridePendingTransition(R.anim.fadein_splash, R.anim.fadeout_splash)
        finish()
    }

    /**
     * goToStore station activity in order to show list of stations
     */
    private fun goToStationActivity() {
        val intentStationActivity = Intent(this, StationListActivity::class.java)
        startActivity(intentStationActivity)
        overridePendingTransition(R.anim.fadein_splash, R.anim.fadeout_splash)
        finish()
    }

    /**
     * This dynamic link only redirects to home
     */
    override fun dynamicLinkGoToHomeActivity(uic: String) {
        // Clearing the task makes the new home activity the only one in it, whatever was open when
        // the link arrived.
        goToHomeActivity(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

}

/**
 * Shared by the first and second text fades, in milliseconds.
 */
const val FADE_IN_DURATION = 1_000L
