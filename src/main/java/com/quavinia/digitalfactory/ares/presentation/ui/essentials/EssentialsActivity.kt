/*
 * Hosts the station essentials screen. It reads an Args parcel from its intent, starts the
 * essentials navigation graph with the station's UIC, image URL and map flag, and then serves as
 * delegate for the hosted fragments and the chat bot. Fragments call back into it to open service,
 * POI, train and order screens, and most of these methods send a stat or tracking event before
 * navigating with goTo. onResume copies Args into inherited properties that several methods read
 * instead of args. MealListManager is shared state: showOrderDetails fills preOrderDetail, and
 * onResume and onDestroy clear it.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import com.quavinia.digitalfactory.ares.presentation.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.batch.android.Batch
import com.quavinia.digitalfactory.ares.commons.android.os.getBoolean
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.toShortPreOrderDay
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController
import com.quavinia.digitalfactory.ares.presentation.common.os.hideBackView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideNavigationBottom
import com.quavinia.digitalfactory.ares.presentation.common.os.hideSwitchStationView
import com.quavinia.digitalfactory.ares.presentation.common.os.showFavoriteStationView
import com.quavinia.digitalfactory.ares.presentation.common.os.showNavigationBottom
import com.quavinia.digitalfactory.ares.presentation.common.os.showNewToolBar
import com.quavinia.digitalfactory.ares.presentation.common.os.setToolBarColor
import com.quavinia.digitalfactory.ares.presentation.common.os.updateToolbar
import com.quavinia.digitalfactory.ares.presentation.common.os.updateToolbarTitleColor
import com.quavinia.digitalfactory.ares.presentation.common.os.startPlusAnimation
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.os.createBotShortcut
import com.quavinia.digitalfactory.ares.presentation.common.os.createTrainShortcut
import com.quavinia.digitalfactory.ares.presentation.common.os.removeShortcut
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.params
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse
import com.quavinia.digitalfactory.ares.presentation.ui.goTo
import com.quavinia.digitalfactory.ares.presentation.ui.goToUniverse
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableFloatingActionButton
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent.EssentialsPageContentFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialsServicesFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.OrderDetailUi
import com.quavinia.digitalfactory.ares.presentation.ui.netWorkingError.NetworkingErrorFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DeliveryPointUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.toPriceUI
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi
import com.quavinia.digitalfactory.ares.presentation.ui.settings.CustomerServiceFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import javax.inject.Inject

/**
 * Request code that ties the onboarding launch in openPreOrderActivity to its result in
 * onActivityResult.
 */
private const val ON_BOARDING_PREORDER_REQUEST_CODE: Int = 925
/**
 * These are shared bundle keys, and OrderDetailsActivity reads STATION_NAME. onCreate and
 * displayPageContent write the same key values as string literals, so renaming a constant here
 * leaves those bundles unchanged.
 */
const val STATION_NAME = "STATION_NAME"
const val STATION_IMAGE_URL_NAVIGATION_ARG = "STATION_IMAGE_URL_NAVIGATION_ARG"
const val STATION_IS_MAP_ARG = "STATION_IS_MAP_ARG"
const val STATION_UIC_NAVIGATION_ARG = "STATION_UIC_NAVIGATION_ARG"
const val STATION_IS_PREORDER_ARG = "STATION_IS_PREORDER_ARG"

/**
 * These are navigation action IDs from the generated R class, and the delegate methods below pass
 * them to goTo.
 */
val OBOTO_SERVICE_NAVIGATION_ID = R.id.fromServiceListToObotoService
val RESTAURANT_SERVICE_NAVIGATION_ID = R.id.fromServiceListToRestaurantBooking
val PARKING_SERVICE_NAVIGATION_ID = R.id.action_essentialsServicesFragment_to_parkingActivity
val DETAILS_TRAIN_NAVIGATION_ID = R.id.action_essentialsServicesFragment_to_pivDetailsActivity2
val POI_BY_CATEGORY_ID = R.id.action_essentialsServicesFragment_to_PoiByCategory
val CUSTOMER_SERVICE_ID = R.id.action_essentialsServicesFragment_to_CustomerService
val PAGE_CONTENT_ID = R.id.action_essentialsServicesFragment_to_PageContent
val WEB_VIEW_ID = R.id.action_settingsFragment_to_LegalNoticesActivity

/**
 * Passes its layout and the ESSENTIALS universe to BottomNavigationActivity. It implements the
 * delegate and listener interfaces of each hosted fragment and dialog, so they can call back into
 * it.
 */
class EssentialsActivity : BottomNavigationActivity(
    R.layout.activity_essentials,
    NavigationUniverse.ESSENTIALS
), EssentialsServicesFragment.Delegate, EssentialsPageContentFragment.Delegate,
    NetworkingErrorFragment.OnNetworkingErrorFragmentInteractionListener,
    PoiByCategoryFragment.OnPoiByCategoryFragmentInteractionListener,
    CustomerServiceFragment.OnCustomerServiceFragmentInteractionListener,
    ChatBotFragment.Delegate {

    /**
     * Field-injected in onCreate. Because it is lateinit, reading it before injection throws.
     */
    @Inject
    lateinit var mealsManager: MealListManager

    /**
     * Reads the Args parcel that newIntent attached with withArgs. Every args access depends on
     * the starting intent carrying that parcel.
     */
    private val args by args<Args>()
    /**
     * Resolved on first use, which must come after the activity's layout has been set.
     */
    private val chatBotBtn: MovableFloatingActionButton by unsafeLazy {
        findViewById<MovableFloatingActionButton>(R.id.chat_bot_btn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so mealsManager is already set for any base-class
        // code that runs during onCreate.
        getInjector()?.inject(this)
        super.onCreate(savedInstanceState)
        // Only the UIC, the image URL and the map flag reach the graph's start destination. The
        // other Args fields are used only inside the activity.
        findNavController().setGraph(
            R.navigation.essentials_navigation, bundle {
                putString("STATION_UIC_NAVIGATION_ARG", args.stationUic)
                putString("STATION_IMAGE_URL_NAVIGATION_ARG", args.stationImageUrl)
                putBoolean("STATION_IS_MAP_ARG", args.isMapAvailable)
            }
        )
        Tracking(this).Screen().sendEssentialScreenEvent(args.stationName)
        // The isNoel config flag chooses the bot button icon. Any value other than true falls to
        // the default send icon.
        val icon = when (getConfig().isNoel) {
            true -> R.drawable.ic_bot_nole
            else -> R.drawable.ic_bot_send
        }
        chatBotBtn.setImageDrawable(getDrawable(icon))
        chatBotBtn.setOnClickListener { openBotView() }
        chatBotBtn.startPlusAnimation()
        // Because this runs in onCreate, the bottom-navigation click is recorded again each time
        // the activity is recreated.
        sendTrackingClickNavigationBottom("essentiels", "fiche gare")
        // Creates the bot shortcut with this station's key, then passes the station UIC to
        // removeShortcut.
        createBotShortcut(args.directLineKey)
        removeShortcut(args.stationUic)
        configBatch()
    }

    override fun onResume() {
        super.onResume()
        // Copies Args into properties that are not declared in this class. goToObotoService,
        // displayDetailsPoi, changeToolbarColor and others read these copies, so the copies hold
        // this station's values only once onResume has run. isMomentsAvailable and isGPAvailable
        // are not copied here; fragments set them through the check methods.
        stationName = args.stationName
        stationUic = args.stationUic
        stationImageUrl = args.stationImageUrl
        isMapAvailable = args.isMapAvailable
        isPreOrderAvailable = args.isPreOrderAvailable
        isBotAvailable = args.isBotAvailable
        directLineKey = args.directLineKey
        // Drops any pre-order detail that showOrderDetails stored, so returning to this screen
        // clears it.
        mealsManager.preOrderDetail = null
        showNewToolBar()
    }

    override fun onDestroy() {
        // Cleared again before destruction, so the shared manager does not keep this activity's
        // order detail.
        mealsManager.preOrderDetail = null
        super.onDestroy()
    }

    /**
     * Bot button visibility follows isBotAvailable, and the same flag is passed to
     * showNavigationBottom.
     */
    override fun configToolbar() {
        showNewToolBar()
        updateToolbar(args.stationName, true)
        updateToolbarTitleColor(R.color.white)
        if (args.isBotAvailable) {
            chatBotBtn.show()
        } else {
            chatBotBtn.hide()
        }
        hideSwitchStationView()
        showFavoriteStationView()
        hideBackView()
        showNavigationBottom(args.isBotAvailable)
    }

    /**
     * Sends the service-access stat before navigating. user_gare comes from the copied stationName
     * that onResume set, not from args.
     */
    override fun goToObotoService(obotoUrl: String) {
        statSender.sendStat(
            "acces_service",
            params(
                Pair("category", "point_interet"),
                Pair("action", "acces_service"),
                Pair("label", "objets_perdus"),
                Pair("poi_name", "Objets perdus"),
                Pair("poi_category", "services"),
                Pair("screen", "fiche gare"),
                Pair("user_gare", stationName),
                Pair("sncfGlobal_environnement", "prod"),
                Pair("screen_app_section", "essentiels")
            )
        )
        // The service URL goes to the destination under OBOTO_SERVICE_URL_ARG.
        goTo(OBOTO_SERVICE_NAVIGATION_ID, bundle {
            putString("OBOTO_SERVICE_URL_ARG", obotoUrl)
        })
    }

    /**
     * When more than one supertype provides onDismiss, Kotlin requires an explicit override. This
     * one delegates to the ChatBotFragment.Delegate version.
     */
    override fun onDismiss() = super<ChatBotFragment.Delegate>.onDismiss()

    /**
     * Unlike the URL-based service methods, this one passes the station UIC and name taken from
     * args.
     */
    override fun goToRestaurantBooking() {
        statSender.sendStat(
            "acces_service",
            params(
                Pair("category", "point_interet"),
                Pair("action", "acces_service"),
                Pair("label", "reservation_table"),
                Pair("poi_name", "Lazare"),
                Pair("poi_category", "Restauration"),
                Pair("user_gare", stationName),
                Pair("screen", "fiche gare"),
                Pair("sncfGlobal_environnement", "prod"),
                Pair("screen_app_section", "essentiels")
            )
        )
        goTo(RESTAURANT_SERVICE_NAVIGATION_ID, bundle {
            putString("STATION_UIC_ARG", args.stationUic)
            putString("STATION_NAME_ARG", args.stationName)
        })
    }

    /**
     * Switches to the TRAINS universe first, then sends the stat. The stat has an empty label and
     * takes the station name from args.
     */
    override fun goToPiv() {
        goToUniverse(NavigationUniverse.TRAINS)
        statSender.sendStat(
            "consultation_horaires_trains",
            params(
                Pair("category", "train"),
                Pair("action", "consultation_horaires_trains"),
                Pair("label", ""),
                Pair("user_gare", args.stationName),
                Pair("screen_app_section", "essentiels"),
                Pair("screen", "fiche gare"),
                Pair("sncfGlobal_environnement", "prod")
            )
        )
    }

    /**
     * The stat has the same shape as in goToObotoService, with the parking label. The URL goes on
     * under PARKING_SERVICE_URL_ARG.
     */
    override fun goToParkingBooking(parkingUrl: String) {
        statSender.sendStat(
            "acces_service",
            params(
                Pair("category", "point_interet"),
                Pair("action", "acces_service"),
                Pair("label", "reservation_parking"),
                Pair("poi_name", "Effia"),
                Pair("poi_category", "services"),
                Pair("screen", "fiche gare"),
                Pair("user_gare", stationName),
                Pair("sncfGlobal_environnement", "prod"),
                Pair("screen_app_section", "essentiels")
            )
        )
        goTo(PARKING_SERVICE_NAVIGATION_ID, bundle {
            putString("PARKING_SERVICE_URL_ARG", parkingUrl)
        })
    }

    /**
     * Makes the toolbar transparent with a dark title. A later call to changeToolbarColor can
     * replace the title color.
     */
    override fun makeToolbarTransparent() {
        setToolBarColor(R.color.transparent)
        updateToolbarTitleColor(R.color.blackCarbon)
    }

    /**
     * The train details combine the copied stationUic with args.stationName. The
     * PivDetailsActivity.Args parcel is passed under the x-args key.
     */
    override fun openTrainDetails(pivUi: PivUi) {
        goTo(DETAILS_TRAIN_NAVIGATION_ID, bundle {
            putParcelable(
                "x-args",
                PivDetailsActivity.Args(
                    stationUic,
                    args.stationName,
                    pivUi.trainNumber,
                    pivUi.missionCode,
                    pivUi.isDeparture,
                    pivUi.trainType,
                    pivUi.detailsUrl
                )
            )
        })
    }

    /**
     * Forwards the retry only when the nav host's first child fragment is the services screen.
     * With any other fragment in that slot, the click does nothing.
     */
    override fun onRefreshClicked() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host)
        val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
        if (currentFragment is EssentialsServicesFragment) {
            currentFragment.onRefreshClicked()
        }
    }

    /**
     * Dismissing the error dialog acts like a back press.
     */
    override fun onRefreshDismissed() {
        onBackPressed()
    }

    override fun showNetworkError() {
        NetworkingErrorFragment()
            .show(supportFragmentManager, "fragment_network_error")
    }

    /**
     * Sends the access stat, then reads the onboarding-seen flag from the private preferences file
     * named after the package.
     */
    override fun openPreOrderActivity() {
        statSender.sendStat(
            "acces_service",
            params(
                Pair("category", "point_interet"),
                Pair("action", "acces_service"),
                Pair("label", "commande_repas"),
                Pair("poi_name", "BimBimGo"),
                Pair("poi_category", "Restauration"),
                Pair("screen", "fiche gare"),
                Pair("user_gare", stationName),
                Pair("sncfGlobal_environnement", "prod"),
                Pair("screen_app_section", "essentiels")
            )
        )
        // If the flag is true, the pre-order screen opens directly. Otherwise onboarding starts
        // for a result, and onActivityResult calls this method again, which sends the stat a
        // second time and reads the flag anew.
        when (
            getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
                .getBoolean("SHARED_PREFERENCE_BOARDING_SEEN_BIMBIM")
        ) {
            // stationName and stationUic here are the copies made in onResume.
            true -> startActivity(
                PreOrderActivity.newIntent(this, stationName, stationUic, "essentiels", "")
            )
            else -> {
                val intent = OnBoardingPreorderActivity.newIntent(this)
                // The onboarding screen receives the station name from args under
                // ARG_STATION_NAME.
                intent.putExtra("ARG_STATION_NAME", args.stationName)
                startActivityForResult(intent, ON_BOARDING_PREORDER_REQUEST_CODE)
            }
        }
    }

    /**
     * Stores the detail in the shared manager before navigating. The -1 and 0 arguments, and the
     * false and -1 delivery-point fields, are fixed values that are not taken from orderDetailUi.
     */
    override fun showOrderDetails(orderDetailUi: OrderDetailUi) {
        mealsManager.preOrderDetail = PreOrderDetailsUi(
            orderDetailUi.deliveryDateTime,
            -1,
            0,
            orderDetailUi.meals,
            DeliveryPointUi(
                orderDetailUi.deliveryPointId,
                orderDetailUi.deliveryPointName,
                false,
                -1
            )
        )
        // The order id goes as a string under ORDER_ID_NAVIGATION_ARG, and the station name under
        // STATION_NAME. These are the keys OrderDetailsActivity reads from its extras.
        goTo(R.id.action_essentialsServicesFragment_to_orderDetailsActivity, bundle {
            putString("ORDER_ID_NAVIGATION_ARG", orderDetailUi.orderId.toString())
            putString("STATION_NAME", args.stationName)
            putBoolean("NAVIGATION_FROM_ORDER_FLOW", false)
        })

        // The total is the sum of price × count over all meals. For example, a meal at 4 with
        // count 2 plus one at 3 with count 1 gives 11, which toPriceUI formats before " €" is
        // appended. The order id fills both of the last two arguments.
        Tracking(this).Event().bbgDisplayRecap(
            args.stationName,
            orderDetailUi.deliveryPointName,
            "fiche gare",
            "essentiels",
            "${orderDetailUi.meals.map { meal -> meal.price * meal.count }.sum().toPriceUI()} €",
            orderDetailUi.deliveryDateTime.toLocalDate().toShortPreOrderDay(),
            orderDetailUi.deliveryDateTime.toHours(),
            orderDetailUi.orderId.toString(),
            orderDetailUi.orderId.toString()
        )
    }

    /**
     * Delegates to openPdfFromUrl, which is not declared in this class.
     */
    override fun openLegalUrlQuaviTro() = openPdfFromUrl()

    /**
     * Builds its bundle entirely from the parameters, unlike displayDetailsPoi, and also adds the
     * IS_FROM_BOT_MAP_STATION flag.
     */
    override fun openPoiDetails(
        poiId: String,
        stationName: String,
        stationUic: String,
        isMapAvailable: Boolean,
        showStationMap: Boolean
    ) {
        val intent = Intent(this, PoiDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString(Constants.ARG_POI, poiId)
        bundle.putString(Constants.STATION_NAME, stationName)
        bundle.putString(Constants.UIC, stationUic)
        bundle.putBoolean("isGoogleInDoor", isMapAvailable)
        bundle.putBoolean("IS_FROM_BOT_MAP_STATION", showStationMap)
        bundle.putString("SECTION_APP", "découvrir")
        intent.putExtras(bundle)
        goTo(intent)
    }

    override fun openPivDetailsFromChatBot(
        uic: String,
        url: String,
        trainRef: String,
        stationName: String,
        isDeparture: Boolean,
        trainType: String,
        missionCode: String
    ) {
        // Starts the train details screen directly with the chat bot's values, bypassing the
        // navigation graph.
        startActivity(
            PivDetailsActivity.newIntent(
                this,
                uic,
                stationName,
                trainRef,
                isDeparture,
                trainType,
                url,
                missionCode
            )
        )
        // The station name fills both the first and third arguments of openDetailsTrain.
        Tracking(this).Event().openDetailsTrain(stationName, trainRef, stationName)
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW. If no app can, startActivity throws
     * ActivityNotFoundException.
     */
    override fun openDetailsInfoStation(url: String, title: String) {
        Tracking(this).Event()
            .clickInfoStation(stationName, title, "essentiels", "fiche gare")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * With no station image the title stays white; otherwise it takes the requested color. For
     * example, an empty stationImageUrl with blackCarbon requested still gives white.
     */
    override fun changeToolbarColor(color: Int) {
        updateToolbarTitleColor(
            when {
                stationImageUrl.isNullOrEmpty() -> R.color.white
                else -> color
            }
        )
    }

    /**
     * The tag becomes the stat label, and poi_name is sent empty.
     */
    override fun openPoiByCategory(title: String, poiList: List<String>, tag: String) {
        statSender.sendStat(
            "acces_service",
            params(
                Pair("category", "point_interet"),
                Pair("action", "acces_service"),
                Pair("label", tag),
                Pair("poi_name", ""),
                Pair("poi_category", "services"),
                Pair("screen", "fiche gare"),
                Pair("user_gare", stationName),
                Pair("sncfGlobal_environnement", "prod"),
                Pair("screen_app_section", "essentiels")
            )
        )
        goTo(POI_BY_CATEGORY_ID, Bundle().apply {
            putString(Constants.UIC, args.stationUic)
            putString(Constants.ARG_POI_BY_CAT, title)
            putString(Constants.STATION_NAME, args.stationName)
            putBoolean(Constants.ARG_IS_SEARCH_BY_GROUP_NAME, false)
            putBoolean(Constants.ARG_IS_FROM_STATION_DETAILS, false)
            // The list is copied into an ArrayList because putStringArrayList takes that type.
            putStringArrayList(Constants.POI_LIST, ArrayList(poiList))
        })
    }

    /**
     * Only the parking_velo tag gets a POI name; any other tag sends an empty one. After the stat,
     * the single-argument overload opens the screen.
     */
    override fun displayDetailsPoi(idPoi: String, tag: String) {
        val poiName = when (tag) {
            "parking_velo" -> "Parking velo"
            else -> ""
        }
        statSender.sendStat(
            "acces_service",
            params(
                Pair("category", "point_interet"),
                Pair("action", "acces_service"),
                Pair("label", tag),
                Pair("poi_name", poiName),
                Pair("poi_category", "services"),
                Pair("screen", "fiche gare"),
                Pair("user_gare", stationName),
                Pair("sncfGlobal_environnement", "prod"),
                Pair("screen_app_section", "essentiels")
            )
        )
        displayDetailsPoi(idPoi)
    }

    /**
     * Passes the bot flag to the customer service screen, hides the bottom navigation, and tracks
     * the click with the caller's screen name.
     */
    override fun displayCustomerService(screen: String) {
        goTo(CUSTOMER_SERVICE_ID, Bundle().apply {
            putBoolean("NAVIGATION_IS_BOT_AVAILABLE", args.isBotAvailable)
        })
        hideNavigationBottom()
        Tracking(this).Event().clickCustomerService(args.stationName, "essentiels", screen)
    }

    /**
     * The keys are again literals equal to the constants. The method sends both a click event and
     * a screen event, then hides the bottom navigation.
     */
    override fun displayPageContent() {
        goTo(PAGE_CONTENT_ID, bundle {
            putString("STATION_UIC_NAVIGATION_ARG", args.stationUic)
            putBoolean("STATION_IS_MAP_ARG", args.isMapAvailable)
        })
        Tracking(this).Event().clickPageContent(args.stationName)
        Tracking(this).Screen().sendScreenPageContent(args.stationName)
        hideNavigationBottom()
    }

    /**
     * Reads the properties copied in onResume rather than args, so it relies on onResume having
     * run first.
     */
    override fun displayDetailsPoi(idPoi: String) {
        val intent = Intent(this, PoiDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString(Constants.ARG_POI, idPoi)
        bundle.putString(Constants.STATION_NAME, stationName)
        bundle.putString(Constants.UIC, stationUic)
        bundle.putBoolean("isGoogleInDoor", isMapAvailable)
        bundle.putString("SECTION_APP", "découvrir")
        intent.putExtras(bundle)
        goTo(intent)
    }

    /**
     * The action starts from the POI-by-category destination and passes the POI name and UIC
     * through.
     */
    override fun displayLevelPoiByCategory(namePoi: String, uic: String) {
        goTo(
            R.id.action_poiByCategoryFragment_to_levelPoiFragment,
            Bundle().apply {
                putString(Constants.ARG_NAME_POI, namePoi)
                putString(Constants.ARG_UIC, uic)
            }
        )
    }

    /**
     * Writes the inherited property. onResume does not reset it from args, so the fragment's value
     * persists.
     */
    override fun checkMomentsIsAvailable(isMomentsAvailable: Boolean) {
        this.isMomentsAvailable = isMomentsAvailable
    }

    override fun checkGPIsAvailable(isGP: Boolean) {
        isGPAvailable = isGP
    }

    override fun onPoiTracked(id: String, name: String, category: String, scren: String, label: String) {
        Tracking(this).Event().selectPoiFromPage(category, name, id, args.stationName, scren, label)
    }

    /**
     * Recreates the bot shortcut, then adds a train shortcut keyed by the station UIC, train
     * number and train type.
     */
    override fun createTrackedTrainShortcut(pivUi: PivUi) {
        createBotShortcut(args.directLineKey)
        createTrainShortcut(
            args.stationUic,
            pivUi.trainNumber,
            pivUi.trainType
        )
    }

    /**
     * Mixes the copied stationUic and stationName with the caller's schedule values.
     */
    override fun onScheduleTimeTracked(name: String, category: String, screen: String) {
        Tracking(this).Event().selectScheduleTime(category, name, stationUic, stationName, screen)
    }

    private fun sendTrackingClickNavigationBottom(section: String, screen: String) {
        Tracking(this).Event().clickNavigationBottom(
            args.stationName,
            section,
            screen
        )
    }

    /**
     * resultCode and data are not examined, so any return from that request, including a cancelled
     * one, leads to the retry below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the pre-order onboarding: try opening the pre-order screen again
        if (requestCode == ON_BOARDING_PREORDER_REQUEST_CODE) {
            openPreOrderActivity()
        }
    }

    /**
     * Turns do-not-disturb off, then shows one pending in-app message if the Batch SDK holds one.
     */
    private fun configBatch() {
        Batch.Messaging.setDoNotDisturbEnabled(false)
        val batchMessage = Batch.Messaging.popPendingMessage()
        if (batchMessage != null) {
            Batch.Messaging.show(this, batchMessage)
        }
    }

    override fun openUrl(url: String, isTwitterClick: Boolean) {
        // Both URL methods open the same web view action, with the URL under
        // LEGAL_NOTICES_URL_ARG.
        goTo(WEB_VIEW_ID, bundle {
            putString("LEGAL_NOTICES_URL_ARG", url)
        })
    }

    override fun openUrlTransporter(url: String) {
        goTo(WEB_VIEW_ID, bundle {
            putString("LEGAL_NOTICES_URL_ARG", url)
        })
    }

    override fun openBot() {
        openBotView()
    }

    /**
     * Hides only the floating bot button; the bottom navigation is left as it is.
     */
    override fun hideBot() {
        chatBotBtn.hide()
    }

    /**
     * Shows the chat bot as a dialog fragment, passing this screen's section, the station data
     * from args and the bot key.
     */
    private fun openBotView() {
        ChatBotFragment.newInstance(
            "fiche gare",
            args.stationUic,
            "essentiels",
            args.stationName,
            args.directLineKey
        ).show(supportFragmentManager, "ChatBotFragment")
    }

    companion object {
        /**
         * A null stationImageUrl becomes an empty string, because Args holds a non-null String and
         * createFromParcel reads it back with !!.
         */
        fun newIntent(
            caller: Context,
            stationName: String,
            stationUic: String,
            stationImageUrl: String?,
            isMapAvailable: Boolean,
            isMomentsAvailable: Boolean,
            isPreOrderAvailable: Boolean,
            isBotAvailable: Boolean,
            isGPAvailable: Boolean,
            directLineKey: String
        ) = Intent(
            caller, EssentialsActivity::class.java
        ).withArgs(
            Args(
                stationName = stationName,
                stationUic = stationUic,
                stationImageUrl = stationImageUrl.orEmpty(),
                isMapAvailable = isMapAvailable,
                isMomentsAvailable = isMomentsAvailable,
                isPreOrderAvailable = isPreOrderAvailable,
                isGPAvailable = isGPAvailable,
                directLineKey = directLineKey,
                isBotAvailable = isBotAvailable
            )
        )
    }
}
