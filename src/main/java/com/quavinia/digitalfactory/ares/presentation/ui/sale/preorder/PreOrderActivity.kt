/*
 * Hosts the pre-order flow inside one navigation graph, started with the station UIC and name:
 * meal list, validation, login or registration, payment, then recap. Each step fragment calls back
 * into this activity through its Delegate or listener interface. The activity answers by firing a
 * navigation action with goTo and sending tracking events built from the launch Args. The chosen
 * order details live in two places: the injected MealListManager, whose value feeds the validation
 * and payment bundles and is cleared in onDestroy, and the private preOrderDetailsUi field, read
 * only for tracking. On the recap screen, back and finish raise an alert instead of closing, and
 * only its positive answer ends the activity.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.toPreOrderApiDay
import com.quavinia.digitalfactory.ares.commons.tools.toShortPreOrderDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.AlertCallbacks
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity
import com.quavinia.digitalfactory.ares.presentation.ui.goTo
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login.LoginFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register.RegisterFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.ErrorPaymentFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.MealUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.toPriceUI
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderValidationFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment
import com.quavinia.digitalfactory.ares.presentation.ui.showAlert
import kotlinx.android.parcel.Parcelize
import javax.inject.Inject

/**
 * Argument keys; the bundles below spell the same keys out as string literals, so renaming a key
 * here also means changing those literals.
 */
const val PRE_ORDER_DETAILS_NAVIGATION_ARG = "PRE_ORDER_DETAILS_NAVIGATION_ARG"
const val STATION_NAME_NAVIGATION_ARG = "STATION_NAME_NAVIGATION_ARG"
const val STATION_UIC_NAVIGATION_ARG = "STATION_UIC_NAVIGATION_ARG"

class PreOrderActivity : BaseActivity(R.layout.activity_pre_order),
    PreOrderListFragment.OnPreOrderListFragmentInteractionListener,
    DetailsMealFragment.OnMealDetailsInteractionListener, LoginFragment.Delegate,
    RegisterFragment.Delegate, PreOrderValidationFragment.Delegate, PaymentFragment.Delegate,
    ErrorPaymentFragment.Delegate, RecapFragment.Delegate, AlertCallbacks {
    /**
     * Filled from the intent that newIntent builds with withArgs; launch the activity through
     * newIntent so all four values are present.
     */
    private val args: Args by args()
    /**
     * Set only in openPreOrderDetails; the later tracking calls read it null-safely and send empty
     * strings for its fields while it is still null.
     */
    private var preOrderDetailsUi: PreOrderDetailsUi? = null

    /**
     * Shared holder of the current order details, written by openContact and openPreOrderDetails
     * and read when building the validation and payment bundles.
     */
    @Inject lateinit var mealsManager: MealListManager

    companion object {
        /**
         * Builds the only launch intent, packing the station, section and point-of-interest values
         * into Args.
         */
        fun newIntent(
            caller: Context,
            stationName: String,
            stationUic: String,
            sectionName: String,
            idPoi: String
        ): Intent {
            return Intent(caller, PreOrderActivity::class.java).withArgs(
                Args(
                    stationName = stationName,
                    stationUic = stationUic,
                    idPoi = idPoi,
                    sectionName = sectionName
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any method touches mealsManager; if no injector is returned,
        // the lateinit field stays unset and its first read throws.
        getInjector()?.inject(this)
        findNavController().apply {
            // Starts the graph with the station UIC and name as start arguments, under the same
            // keys as the constants above.
            setGraph(
                R.navigation.pre_order_navigation,
                bundle {
                    putString("STATION_UIC_NAVIGATION_ARG", args.stationUic)
                    putString("STATION_NAME_NAVIGATION_ARG", args.stationName)
                }
            )
        }
        sendScreenTracking("bbg menu")
    }

    /**
     * Three cases depend on the fragment currently in the nav host. From payment, it navigates
     * back to validation with the stored details. From recap, it shows the leave alert. Otherwise
     * the default back handling runs.
     */
    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host)
        val currentFragment = navHost?.childFragmentManager?.fragments?.first()
        if (currentFragment is PaymentFragment) {
            goTo(
                destinationId = R.id.action_paymentFragment_to_preorderValidationFragment,
                args = bundle {
                    putParcelable(
                        "PRE_ORDER_DETAILS_NAVIGATION_ARG",
                        mealsManager.preOrderDetail
                    )
                }
            )
        } else {
            val currentFragment = navHost?.childFragmentManager?.fragments?.first()
            if (currentFragment is RecapFragment) {
                // A non-cancelable alert with id "123"; only its positive answer closes the
                // activity, through onAlertPositive.
                showAlert(
                    this,
                    getString(R.string.preorder_success_message_popup),
                    "123",
                    getString(android.R.string.ok),
                    false
                )
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // Clears the singleton so the next pre-order does not start with this one's details.
        mealsManager.preOrderDetail = null
        super.onDestroy()
    }

    // On the recap screen, leaving is confirmed through an alert first
    override fun finish() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host)
        val currentFragment = navHost?.childFragmentManager?.fragments?.first()

        if (currentFragment is RecapFragment) {
            showAlert(
                this,
                getString(R.string.preorder_success_message_popup),
                "123",
                getString(android.R.string.ok),
                false
            )
        } else {
            // Any screen other than recap closes at once.
            super.finish()
        }
    }

    /**
     * Stores the details before navigating so the contact screen can read them from the manager;
     * the event sends empty cart amount and order id because no order exists yet.
     */
    override fun openContact(preOrderDetailsUi: PreOrderDetailsUi) {
        mealsManager.preOrderDetail = preOrderDetailsUi
        goTo(
            destinationId = R.id.action_preOrderListFragment_to_contactClientFragment
        )
        val tracker = Tracking(this)
        tracker.Event().bbgHelp(
            screenName = "bbg menu",
            screenAppSection = args.sectionName,
            userGare = args.stationName,
            label = preOrderDetailsUi.deliveryPointUi.name,
            cartAmount = "",
            date = preOrderDetailsUi.localDate.toLocalDate()
                ?.toShortPreOrderDay() ?: "",
            hour = preOrderDetailsUi.localDate.toHours(),
            orderId = "",
            idPoi = args.idPoi
        )
    }

    /**
     * Tracks the validation and then opens login. The cart amount is the sum of count times price
     * over the cart: counts 2 and 1 at prices 5 and 3 give 13. That sum is then formatted by
     * toPriceUI and suffixed with " €".
     */
    override fun proceedToLogin(preOrderDetailsUi: PreOrderDetailsUi) {
        val tracker = Tracking(this)
        tracker.Event().sendOrderValidation(
            stationName = args.stationName,
            sectionName = args.sectionName,
            deliveryPointName = preOrderDetailsUi.deliveryPointUi.name,
            deliveryPointId = preOrderDetailsUi.deliveryPointUi.id.toString(),
            poiId = args.idPoi,
            date = preOrderDetailsUi.localDate.toPreOrderApiDay(),
            hour = preOrderDetailsUi.localDate.toHours(),
            cartAmount = "${preOrderDetailsUi.cartMealsList.sumOf { (it.count * it.price) }.toPriceUI()} €"
        )
        goTo(
            destinationId = R.id.action_preorderValidationFragment_to_loginFragment
        )
        sendScreenTracking("bbg connexion compte")
    }

    /**
     * Called from the recap screen; tracks under the confirmation screen name and opens contact
     * from recap.
     */
    override fun onContactClient(
        price: String,
        date: String,
        hour: String,
        deliveryPointName: String,
        orderId: String
    ) {
        Tracking(this).Event().bbgHelp(
            screenName = "bbg confirmation",
            screenAppSection = args.sectionName,
            userGare = args.stationName,
            label = deliveryPointName,
            cartAmount = price,
            date = date,
            hour = hour,
            orderId = orderId,
            idPoi = args.idPoi
        )

        goTo(
            destinationId = R.id.action_recapFragment_to_contactClientFragment
        )
    }

    /**
     * Called from the validation screen; same event as onContactClient but under the cart screen
     * name and with the validation-to-contact action.
     */
    override fun openContactClient(
        price: String,
        date: String,
        hour: String,
        deliveryPointName: String,
        orderId: String
    ) {
        Tracking(this).Event().bbgHelp(
            screenName = "bbg panier",
            screenAppSection = args.sectionName,
            userGare = args.stationName,
            label = deliveryPointName,
            cartAmount = price,
            date = date,
            hour = hour,
            orderId = orderId,
            idPoi = args.idPoi
        )

        goTo(
            destinationId = R.id.action_preorderValidationFragment_to_contactClientFragment
        )
    }

    /**
     * Navigates from login to registration, then sends the screen and sign-up events; the label is
     * empty when openPreOrderDetails has not run.
     */
    override fun proceedToRegistration() {
        goTo(R.id.action_loginFragment_to_registerFragment)
        sendScreenTracking("bbg creation compte")
        val tracker = Tracking(this)
        tracker.Event().sendPreOrderSignUp(
            stationName = args.stationName,
            poiId = args.idPoi,
            label = preOrderDetailsUi?.deliveryPointUi?.name ?: "",
            sectionName = args.sectionName
        )
    }

    /**
     * Keeps the details both locally for tracking and in the manager, then passes them to
     * validation under the details key.
     */
    override fun openPreOrderDetails(preOrderDetailsUi: PreOrderDetailsUi) {
        this.preOrderDetailsUi = preOrderDetailsUi
        mealsManager.preOrderDetail = preOrderDetailsUi
        goTo(
            destinationId = R.id.action_preOrderListFragment_to_preorderValidationFragment,
            args = bundle {
                putParcelable(
                    "PRE_ORDER_DETAILS_NAVIGATION_ARG",
                    mealsManager.preOrderDetail
                )
            }
        )

        sendScreenTracking("bbg panier")
        val tracker = Tracking(this)
        tracker.Event().openOrderValidation(
            stationName = args.stationName,
            sectionName = args.sectionName,
            deliveryPointName = preOrderDetailsUi.deliveryPointUi.name,
            deliveryPointId = preOrderDetailsUi.deliveryPointUi.id.toString(),
            date = preOrderDetailsUi.localDate.toPreOrderApiDay(),
            hour = preOrderDetailsUi.localDate.toHours(),
            idPoi = args.idPoi,
            cartAmount = "${preOrderDetailsUi.cartMealsList.sumOf { it.count * it.price }.toPriceUI()} €"
        )
    }

    /**
     * Calls super.finish, not finish, because the recap fragment is still current and the
     * overridden finish would raise the same alert again.
     */
    override fun onAlertPositive(id: String) {
        super.onAlertPositive(id)
        super.finish()
    }

    override fun onAlertCancel(id: String) {
        super.onAlertCancel(id)
    }

    override fun onAlertDismiss(id: String) {
        super.onAlertDismiss(id)
    }

    /**
     * Tracks the registration and opens payment, passing the stored details under
     * "PAYMENT_ORDER_OBJECT".
     */
    override fun proceedFromRegister() {
        val tracker = Tracking(this).Event()
        tracker.bbgRegister(
            stationName = args.stationName,
            deliveryPointName = preOrderDetailsUi?.deliveryPointUi?.name ?: "",
            poiId = args.idPoi,
            date = preOrderDetailsUi?.localDate?.toPreOrderApiDay() ?: "",
            hour = preOrderDetailsUi?.localDate?.toHours() ?: "",
            orderId = "",
            sectionName = args.sectionName
        )
        goTo(
            destinationId = R.id.action_registerFragment_to_paymentFragment,
            args = bundle {
                putParcelable(
                    "PAYMENT_ORDER_OBJECT",
                    mealsManager.preOrderDetail
                )
            }
        )
    }

    /**
     * Navigates only while login is the current destination, because the action starts from
     * loginFragment; a second success callback after leaving login skips navigation but still
     * sends tracking.
     */
    override fun proceedToPaymentFromLogin() {
        val currentDestinationId = findNavController().currentDestination?.id

        if (currentDestinationId == R.id.loginFragment) {
            goTo(
                destinationId = R.id.action_loginFragment_to_paymentFragment2,
                args = bundle {
                    putParcelable(
                        "PAYMENT_ORDER_OBJECT", mealsManager.preOrderDetail
                    )
                }
            )
        }

        sendScreenTracking("bbg paiement")
        val tracker = Tracking(this)
        tracker.Event().sendPreOrderSignIn(
            sectionName = args.sectionName,
            screenName = "bbg connexion compte",
            label = preOrderDetailsUi?.deliveryPointUi?.name ?: "",
            poiId = args.idPoi
        )
    }

    /**
     * Tracks the payment with the local details, then opens recap with the order id and a flag
     * marking arrival from the order flow.
     */
    override fun proceedToOrderRecap(orderId: String) {
        val tracker = Tracking(this)
        tracker.Event().sendOrderPayment(
            stationName = args.stationName,
            deliveryPointName = preOrderDetailsUi?.deliveryPointUi?.name ?: "",
            poiId = args.idPoi,
            date = preOrderDetailsUi?.localDate?.toPreOrderApiDay() ?: "",
            hour = preOrderDetailsUi?.localDate?.toHours() ?: "",
            orderId = orderId.toString(),
            sectionName = args.sectionName,
            cartAmount = "${
                preOrderDetailsUi?.cartMealsList?.sumOf { it.count * it.price }?.toPriceUI()
            } €"
        )

        goTo(
            R.id.action_paymentFragment_to_recapFragment,
            bundle {
                putString("ORDER_ID_NAVIGATION_ARG", orderId)
                putBoolean("NAVIGATION_FROM_ORDER_FLOW", true)
            }
        )
        sendScreenTracking("bbg confirmation")
    }

    /**
     * Shows the error as a dialog over the current screen rather than as a navigation destination.
     */
    override fun showErrorPayment(errorMessage: String) {
        ErrorPaymentFragment.newInstance(errorMessage)
            .show(supportFragmentManager, "showErrorPayment")
    }

    /**
     * Only acts while payment is current: it returns to validation with the stored details, and
     * does nothing on any other screen.
     */
    override fun onClickButtonError() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host)
        val currentFragment = navHost?.childFragmentManager?.fragments?.first()
        if (currentFragment is PaymentFragment) {
            goTo(
                destinationId = R.id.action_paymentFragment_to_preorderValidationFragment,
                args = bundle {
                    putParcelable(
                        "PRE_ORDER_DETAILS_NAVIGATION_ARG",
                        mealsManager.preOrderDetail
                    )
                }
            )
        }
    }

    /**
     * Opens the meal details dialog with the meal's id, count and image, then sends the detail and
     * screen events.
     */
    override fun showDetails(mealUi: MealUi, date: String, placeId: Int, name: String) {
        DetailsMealFragment.newInstance(
            id = mealUi.id,
            placeId = placeId,
            date = date,
            isEvening = true,
            countOrder = mealUi.count,
            imageUrl = mealUi.imageUrl
        ).show(supportFragmentManager, "DetailsMealFragment")
        val tracking = Tracking(this)
        tracking.Event().bbgMealDetails(
            userGare = args.stationName,
            label = name,
            poiId = args.idPoi
        )
        sendScreenTracking("bbg fiche produit")
    }

    /**
     * Forwards to the list fragment only if it is the current fragment; otherwise the cast yields
     * null and nothing happens.
     */
    override fun onAddMenuCart(menuPosition: Int) {
        (supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.first() as? PreOrderListFragment)?.addMenuCart(
            menuPosition
        )
    }

    /**
     * Same lookup as onAddMenuCart, calling removeMenuCart instead.
     */
    override fun onRemoveMenuCart(menuPosition: Int) {
        (supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.first() as? PreOrderListFragment)?.removeMenuCart(
            menuPosition
        )
    }

    /**
     * Every screen event goes under the "essentiels" app screen and carries the station name.
     */
    private fun sendScreenTracking(screanName: String) {
        val tracker = Tracking(this)
        tracker.Screen().sendScreenEvent(
            screenName = screanName, appScreen = "essentiels", userGare = args.stationName
        )
    }

    /**
     * Parcelable launch values carried in the intent by withArgs and read back through the args
     * delegate.
     */
    @Parcelize
    private data class Args(
        val stationName: String,
        val stationUic: String,
        val idPoi: String,
        val sectionName: String
    ) : Parcelable
}
