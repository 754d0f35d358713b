/*
 * Runs the "mon espace" settings area: a bottom-navigation activity that loads the
 * settings_navigation graph and serves as delegate for the fragments shown in it (settings, order
 * history, login, register, recap, chatbot, customer service). Station data reaches it as a
 * parcelized Args in the Intent built by newIntent, and onResume copies it into properties not
 * declared here. Each callback either moves through a navigation action with goTo or starts
 * another activity, then sends analytics through Tracking, mostly tagged with the station name and
 * the "mon espace" section. Opening an old order stores a PreOrderDetailsUi on the injected
 * mealsManager before navigating to the recap screen.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.toShortPreOrderDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController
import com.quavinia.digitalfactory.ares.presentation.common.os.hideActionBar
import com.quavinia.digitalfactory.ares.presentation.common.os.hideNavigationBottom
import com.quavinia.digitalfactory.ares.presentation.common.os.showNavigationBottom
import com.quavinia.digitalfactory.ares.presentation.common.os.startPlusAnimation
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse
import com.quavinia.digitalfactory.ares.presentation.ui.goTo
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableFloatingActionButton
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.OrderDetailUi
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DeliveryPointUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.toPriceUI
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import kotlinx.android.parcel.Parcelize
import javax.inject.Inject

class SettingsActivity : BottomNavigationActivity(
    R.layout.activity_settings, NavigationUniverse.SETTINGS
), SettingsFragment.OnSettingsFragmentInteractionListener, OrdersHistoryFragment.Delegate,
    LoginFragment.DelegateSet, RegisterFragment.Delegate, RecapFragment.Delegate,
    ChatBotFragment.Delegate,CustomerServiceFragment.OnCustomerServiceFragmentInteractionListener {

    /**
     * Stored in the launching Intent by newIntent. The field order differs from newIntent's
     * parameters: isGPAvailable comes before directLineKey and isBotAvailable comes last, so
     * positional construction must follow this declaration order.
     */
    @Parcelize
    private data class Args(
        val stationName: String,
        val stationUic: String,
        val stationImageUrl: String,
        val isMapAvailable: Boolean,
        val isMomentsAvailable: Boolean,
        val isPreOrderAvailable: Boolean,
        val isGPAvailable: Boolean,
        val directLineKey: String,
        val isBotAvailable: Boolean
    ) :
        Parcelable

    /**
     * Declared lateinit and assigned only in onCreate when getInjector() returns non-null; reading
     * it before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mealsManager: MealListManager
    /**
     * Read through the args() delegate; newIntent is where an Args is attached to the Intent, with
     * withArgs.
     */
    private val args: Args by args()

    /**
     * Looked up lazily by id, so the view is not searched until its first use in onCreate, after
     * super.onCreate has run.
     */
    private val chatBotBtn:MovableFloatingActionButton by unsafeLazy{findViewById<MovableFloatingActionButton>(R.id.chat_bot_btn)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any goTo call, because every action id used below belongs to this
        // graph.
        findNavController().setGraph(R.navigation.settings_navigation)
        getInjector()?.inject(this)
        hideActionBar()

        // The config's isNoel flag chooses between the two bot icons.
        val botImage = if (getConfig().isNoel) R.drawable.ic_bot_nole else R.drawable.ic_bot_send
        chatBotBtn.setImageDrawable(getDrawable(botImage))
        chatBotBtn.setOnClickListener{
            openBotView()
        }
        chatBotBtn.startPlusAnimation()


        sendTrackingClickNavigationBottom("mon espace","mon espace")
        sendScreenTracking("mon espace")
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a button hidden earlier through hideBot is shown again whenever
        // isBotAvailable is true.
        if(args.isBotAvailable){
            chatBotBtn.show()
        } else {
            chatBotBtn.hide()
        }
        // These properties are rewritten from the same Args on every resume rather than once in
        // onCreate.
        stationUic = args.stationUic
        stationName = args.stationName
        stationImageUrl = args.stationImageUrl
        isMapAvailable = args.isMapAvailable
        isMomentsAvailable = args.isMomentsAvailable
        isPreOrderAvailable = args.isPreOrderAvailable
        isBotAvailable = args.isBotAvailable
        directLineKey = args.directLineKey
        isGPAvailable = args.isGPAvailable
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after the back navigation so that the bottom bar hidden by displayCustomerService
        // comes back, with the bot flag passed along.
        showNavigationBottom(args.isBotAvailable)
    }

    companion object {
        fun newIntent(
            caller: Context,
            stationName: String,
            stationUic: String,
            stationImageUrl: String?,
            isMapAvaible: Boolean,
            isMomentsAvailable: Boolean,
            isPreOrderAvailable: Boolean,
            isBotAvailable: Boolean,
            isGPAvailable: Boolean,
            directLineKey: String
        ): Intent {

            val intent = Intent(caller, SettingsActivity::class.java)
            val args = Args(
                stationName,
                stationUic,
                stationImageUrl ?: "",
                isMapAvaible,
                isMomentsAvailable,
                isPreOrderAvailable,
                isGPAvailable,
                directLineKey,
                isBotAvailable
            )
            // withArgs is used infix and returns the Intent that carries the Args.
            return intent withArgs args
        }
    }

    override fun onHistoryClicked(orderDetails: OrderDetailUi) {
        // The recap screen is handed fixed placeholder values: dateIndex -1, hoursIndex 0, a
        // delivery point with evening false and poleId -1; only the date, meals and point id and
        // name come from the order.
        mealsManager.preOrderDetail =
            PreOrderDetailsUi(
                localDate = orderDetails.deliveryDateTime,
                dateIndex = -1,
                hoursIndex = 0,
                cartMealsList = orderDetails.meals,
                deliveryPointUi = DeliveryPointUi(
                    orderDetails.deliveryPointId,
                    orderDetails.deliveryPointName,
                    evening = false,
                    poleId = -1
                )
            )
        goTo(R.id.action_ordersHistoryFragment_to_recapFragment2, bundle {
            // The order id is passed as a String; NAVIGATION_FROM_HISTORY tells the recap screen
            // where it was opened from.
            putString("ORDER_ID_NAVIGATION_ARG", orderDetails.orderId.toString())
            putBoolean("NAVIGATION_FROM_HISTORY", true)
        })
        Tracking(this).Event()
            .bbgDisplayRecap(
                userGare = args.stationName,
                label = orderDetails.deliveryPointName,
                screenName = "bbg historique",
                sectionName = "mon espace",
                cartAmount = orderDetails.meals.sumByDouble { meal ->
                    meal.price * meal.count
                }.toPriceUI() + " €",
                date = orderDetails.deliveryDateTime.toLocalDate().toShortPreOrderDay(),
                hour = orderDetails.deliveryDateTime.toHours(),
                orderId = orderDetails.orderId.toString(),
                poiId = orderDetails.orderId.toString()
            )
        // The section label comes from the settings_title string resource, not from a literal.
        sendTrackingClickNavigationBottom(getString(R.string.settings_title),"bbg confirmation")
        sendScreenTracking("bbg confirmation")
    }

    override fun displayCreditsPhoto() {
        goTo(R.id.action_settingsFragment_to_creditsPhotosFragment)
    }

    override fun openWebView(url: String) {
        goTo(R.id.action_settingsFragment_to_LegalNoticesActivity, bundle {
            putString("LEGAL_NOTICES_URL_ARG", url)
        })
    }

    override fun displayPreorderHistory() {
        goTo(R.id.action_settingsFragment_to_ordersHistoryFragment)
        Tracking(this).Event()
            .bbgDisplayHistory(
                userGare = args.stationName
            )
        sendTrackingClickNavigationBottom(getString(R.string.settings_title),"bbg historique")
        sendScreenTracking("bbg historique")
    }

    override fun displayLogin() {
        goTo(R.id.action_settingsFragment_to_loginFragment2, bundle {
            // CAME_FROM_SETTINGS is sent on each login and register transition started from this
            // area.
            putBoolean("CAME_FROM_SETTINGS", true)
        })
        sendScreenTracking("bbg connexion compte")
        Tracking(this).Event().sendPreOrderSignInFromSettings("mon espace")
    }

    override fun proceedFromRegister() {
        goTo(R.id.action_registerFragment2_to_settingsFragment, bundle {
            putBoolean("CAME_FROM_SETTINGS", true)
        })
        // Registering from settings has no order context, so every order-related tracking field is
        // an empty string.
        Tracking(this).Event()
            .bbgRegister(
                stationName = args.stationName,
                deliveryPointName = "",
                poiId = "",
                date = "",
                hour = "",
                orderId = "",
                sectionName = "mon espace"
            )
    }

    override fun proceedToRegistration() {
        goTo(R.id.action_loginFragment2_to_registerFragment2, bundle {
            putBoolean("CAME_FROM_SETTINGS", true)
        })
        Tracking(this).Event()
            .sendPreOrderSignUp(
                stationName = args.stationName,
                poiId = "",
                label = "",
                sectionName = "mon espace"
            )
        sendScreenTracking("bbg creation compte")
    }

    /**
     * The amount, date and hour arrive already formatted as strings and are forwarded to tracking
     * without change; idPoi is always empty.
     */
    override fun onContactClient(
        price: String,
        date: String,
        hour: String,
        deliveryPointName: String,
        orderId: String
    ) {
        goTo(R.id.action_recapFragment2_to_contactClientFragment3)
        Tracking(this).Event()
            .bbgHelp(
                screenName = "bbg confirmation",
                screenAppSection = "mon espace",
                userGare = args.stationName,
                label = deliveryPointName,
                cartAmount = price,
                date = date,
                hour = hour,
                orderId = orderId,
                idPoi = ""
            )
    }

    // Leaves the login screen for the settings screen when it is the one displayed
    override fun showPreorderSection() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.first()
        when (fragment) {
            is LoginFragment -> goTo(R.id.action_loginFragment2_to_settingsFragment)
        }
    }

    override fun sendTrackingLogOut() {
        Tracking(this).Event().bbgLogOut(args.stationName)
    }

    override fun sendTrackingNotification() {
        Tracking(this).Event().openNotification(args.stationName)
    }

    override fun sendTrackingAbout(label: String) {
        Tracking(this).Event().clickAboutSettings( userGare = args.stationName, label = label)
    }

    private fun sendTrackingClickNavigationBottom(section:String,screen:String){
        Tracking(this).Event().clickNavigationBottom(userGare = args.stationName, label = section, screenName =screen)
    }

    private fun sendScreenTracking(screenPath: String) {
        Tracking(this).Screen().sendScreenEventSettings(
            screenPath,
            "mon espace",
            args.stationName
        )
    }

    override fun openLegalUrlQuaviTro() {
        openPdfFromUrl()
    }

    override fun openPoiDetails(
        poiId: String,
        stationName: String,
        stationUic: String,
        isMapAvailable: Boolean,
        showStationMap: Boolean
    ) {
        // The extras use Constants keys for the POI, station name and UIC, along with literal keys
        // for the map flags and a fixed section value.
        val intentPoi = Intent(this, PoiDetailsActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString(Constants.ARG_POI, poiId)
                putString(Constants.STATION_NAME, stationName)
                putString(Constants.UIC, stationUic)
                putBoolean("isGoogleInDoor", isMapAvailable)
                putBoolean("IS_FROM_BOT_MAP_STATION",showStationMap)
                putString("SECTION_APP","découvrir")
            })
        }
        goTo(intentPoi)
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
        // newIntent takes its arguments in a different order from this method's parameters: uic,
        // stationName, trainRef, isDeparture, trainType, url, missionCode.
        val intent= PivDetailsActivity.newIntent(
            this, uic, stationName, trainRef, isDeparture, trainType, url, missionCode
        )
        startActivity(intent)
        // stationName is passed in both the first and third positions.
        Tracking(this).Event().openDetailsTrain(stationName,trainRef,stationName)
    }

    override fun displayCustomerService() {
        // The bot availability flag is forwarded so the customer service screen can use it; the
        // bottom bar is hidden afterwards and restored by onBackPressed.
        goTo(R.id.action_settingsFragment_to_customerServiceFragment, bundle {
            putBoolean("NAVIGATION_IS_BOT_AVAILABLE",args.isBotAvailable)
        })
        hideNavigationBottom()
        Tracking(this).Event().clickCustomerService(args.stationName, "mon espace","mon espace")
    }
   override fun openBot(){
       openBotView()
       // The tracking label is the localized title of the bot item.
       Tracking(this).Event().clickItemCTASettings(args.stationName,getString(R.string.title_customer_item_bot))
    }

    override fun openUrl(url: String, isTwitterUrl: Boolean) {
        openWebView(url)
        // Both URL kinds open through openWebView, that is, the legal notices action; isTwitterUrl
        // only decides which item title is sent to tracking.
        Tracking(this).Event().clickItemCTASettings(args.stationName,if (isTwitterUrl) getString(R.string.title_customer_item_twitter) else getString(R.string.title_customer_item_contact))
    }

    override fun openUrlTransporter(url: String) {
        // Same navigation as openUrl, with a separate tracking event for the transporter item.
        openWebView(url)
        Tracking(this).Event().clickItemCTASettingsTransporter(userGare = args.stationName)
    }

    private fun openBotView(){
        val fragment =
            supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.get(0)

        // The bot's screen name follows the fragment on display, for example RecapFragment gives
        // "bbg confirmation" and the settings screen falls through to "mon espace".
        val section = when(fragment){
            is OrdersHistoryFragment -> "bbg historique"
            is RecapFragment -> "bbg confirmation"
            else -> "mon espace"
        }
        // The chatbot is created with the Direct Line key from Args and shown on the activity's
        // fragment manager under the tag "ChatBotFragment".
        ChatBotFragment.newInstance(
            screenName = section,
            stationUic = args.stationUic,
            screenAppSection = "mon espace",
            stationName = args.stationName,
            keyBot = args.directLineKey
        ).show(supportFragmentManager, "ChatBotFragment")
    }

    override fun hideBot() {
        // Only hides the floating button; the next onResume shows it again if the bot is
        // available.
        chatBotBtn.hide()
    }

    override fun onDismiss() {
        // Only calls the superclass implementation.
        super.onDismiss()
    }
}
