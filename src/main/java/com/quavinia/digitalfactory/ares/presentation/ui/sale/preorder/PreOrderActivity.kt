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
 * Bundle keys for navigation arguments; each value matches its constant name.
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
     * Launch values come from the intent extras written by newIntent. They stay fixed for this
     * activity and feed every tracking event.
     */
    private val args: Args by args()
    /**
     * Only openPreOrderDetails sets this. In flows that skip it, the tracking calls below fall
     * back to empty strings.
     */
    private var preOrderDetailsUi: PreOrderDetailsUi? = null

    @Inject lateinit var mealsManager: MealListManager

    companion object {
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
        // mealsManager is a lateinit and must not be touched before this injection runs.
        getInjector()?.inject(this)
        findNavController().apply {
            // The graph is set in code so that its start destination receives the station UIC and
            // name as arguments.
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

    override fun onBackPressed() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host)
        // first() throws on an empty list, so this relies on the nav host already holding its
        // current child fragment.
        val currentFragment = navHost?.childFragmentManager?.fragments?.first()
        // From payment, back goes to the validation screen, rebuilt from the detail held by
        // mealsManager instead of the back stack.
        if (currentFragment is PaymentFragment) {
            goTo(
                navigationId = R.id.action_paymentFragment_to_preorderValidationFragment,
                extras = bundle {
                    putParcelable(
                        "PRE_ORDER_DETAILS_NAVIGATION_ARG",
                        mealsManager.getPreOrderDetail()
                    )
                }
            )
        } else {
            val currentFragment = navHost?.childFragmentManager?.fragments?.first()
            // From the recap, back shows the same confirmation alert as finish() instead of
            // leaving directly.
            if (currentFragment is RecapFragment) {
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
        // Clears the detail stored by openContact and openPreOrderDetails so it does not outlive
        // this screen.
        mealsManager.setPreOrderDetail(null)
        super.onDestroy()
    }

    // On the recap screen, leaving is confirmed through an alert first
    override fun finish() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host)
        val currentFragment = navHost?.childFragmentManager?.fragments?.first()

        // The activity only closes here when the recap is not showing. On the recap,
        // onAlertPositive does the actual close.
        if (currentFragment is RecapFragment) {
            showAlert(
                this,
                getString(R.string.preorder_success_message_popup),
                "123",
                getString(android.R.string.ok),
                false
            )
        } else {
            super.finish()
        }
    }

    override fun openContact(preOrderDetailsUi: PreOrderDetailsUi) {
        // This is stored before navigating so the contact screen, and later back navigation, can
        // read it from mealsManager.
        mealsManager.setPreOrderDetail(preOrderDetailsUi)
        goTo(
            navigationId = R.id.action_preOrderListFragment_to_contactClientFragment
        )
        val tracker = Tracking(this)
        tracker.Event().bbgHelp(
            app_page = "bbg menu",
            section_name = args.sectionName,
            station_name = args.stationName,
            pi_type_name = preOrderDetailsUi.deliveryPointUi.name,
            cart_price = "",
            time_start = preOrderDetailsUi.localDate.toLocalDate()
                ?.toShortPreOrderDay() ?: "",
            hour_start = preOrderDetailsUi.localDate.toHours(),
            order_id = "",
            poi_id = args.idPoi
        )
    }

    override fun proceedToLogin(preOrderDetailsUi: PreOrderDetailsUi) {
        val tracker = Tracking(this)
        tracker.Event().sendOrderValidation(
            station_name = args.stationName,
            section_name = args.sectionName,
            pi_type_name = preOrderDetailsUi.deliveryPointUi.name,
            pi_id = preOrderDetailsUi.deliveryPointUi.id.toString(),
            poi_id = args.idPoi,
            time_start = preOrderDetailsUi.localDate.toPreOrderApiDay(),
            hour_start = preOrderDetailsUi.localDate.toHours(),
            cart_price = "${preOrderDetailsUi.cartMealsList.sumOf { (it.count * it.price) }.toPriceUI()} €"
        )
        goTo(
            navigationId = R.id.action_preorderValidationFragment_to_loginFragment
        )
        sendScreenTracking("bbg connexion compte")
    }

    override fun onContactClient(
        price: String,
        date: String,
        hour: String,
        deliveryPointName: String,
        orderId: String
    ) {
        Tracking(this).Event().bbgHelp(
            app_page = "bbg confirmation",
            section_name = args.sectionName,
            station_name = args.stationName,
            pi_type_name = deliveryPointName,
            cart_price = price,
            time_start = date,
            hour_start = hour,
            order_id = orderId,
            poi_id = args.idPoi
        )

        goTo(
            navigationId = R.id.action_recapFragment_to_contactClientFragment
        )
    }

    override fun openContactClient(
        price: String,
        date: String,
        hour: String,
        deliveryPointName: String,
        orderId: String
    ) {
        Tracking(this).Event().bbgHelp(
            app_page = "bbg panier",
            section_name = args.sectionName,
            station_name = args.stationName,
            pi_type_name = deliveryPointName,
            cart_price = price,
            time_start = date,
            hour_start = hour,
            order_id = orderId,
            poi_id = args.idPoi
        )

        goTo(
            navigationId = R.id.action_preorderValidationFragment_to_contactClientFragment
        )
    }

    override fun proceedToRegistration() {
        goTo(R.id.action_loginFragment_to_registerFragment)
        sendScreenTracking("bbg creation compte")
        val tracker = Tracking(this)
        tracker.Event().sendPreOrderSignUp(
            station_name = args.stationName,
            poi_id = args.idPoi,
            pi_type_name = preOrderDetailsUi?.deliveryPointUi?.name ?: "",
            section_name = args.sectionName
        )
    }

    override fun openPreOrderDetails(preOrderDetailsUi: PreOrderDetailsUi) {
        // Kept in two places. The field feeds later tracking events, and mealsManager feeds the
        // bundles for payment and back navigation.
        this.preOrderDetailsUi = preOrderDetailsUi
        mealsManager.setPreOrderDetail(preOrderDetailsUi)
        goTo(
            navigationId = R.id.action_preOrderListFragment_to_preorderValidationFragment,
            extras = bundle {
                // This reads back the value stored just above, so the two lines must stay in this
                // order.
                putParcelable(
                    "PRE_ORDER_DETAILS_NAVIGATION_ARG",
                    mealsManager.getPreOrderDetail()
                )
            }
        )

        sendScreenTracking("bbg panier")
        val tracker = Tracking(this)
        tracker.Event().openOrderValidation(
            station_name = args.stationName,
            section_name = args.sectionName,
            pi_type_name = preOrderDetailsUi.deliveryPointUi.name,
            pi_id = preOrderDetailsUi.deliveryPointUi.id.toString(),
            time_start = preOrderDetailsUi.localDate.toPreOrderApiDay(),
            hour_start = preOrderDetailsUi.localDate.toHours(),
            poi_id = args.idPoi,
            cart_price = "${preOrderDetailsUi.cartMealsList.sumOf { it.count * it.price }.toPriceUI()} €"
        )
    }

    override fun onAlertPositive(id: String) {
        super.onAlertPositive(id)
        // This calls super.finish() directly, because the overridden finish() would show the alert
        // again while the recap is current.
        super.finish()
    }

    override fun onAlertCancel(id: String) {
        super.onAlertCancel(id)
    }

    override fun onAlertDismiss(id: String) {
        super.onAlertDismiss(id)
    }

    override fun proceedFromRegister() {
        val tracker = Tracking(this).Event()
        tracker.bbgRegister(
            station_name = args.stationName,
            pi_type_name = preOrderDetailsUi?.deliveryPointUi?.name ?: "",
            poi_id = args.idPoi,
            time_start = preOrderDetailsUi?.localDate?.toPreOrderApiDay() ?: "",
            hour_start = preOrderDetailsUi?.localDate?.toHours() ?: "",
            date_birth = "",
            section_name = args.sectionName
        )
        // Registration goes straight to payment with the stored detail under the key the payment
        // screen reads.
        goTo(
            navigationId = R.id.action_registerFragment_to_paymentFragment,
            extras = bundle {
                putParcelable(
                    "PAYMENT_ORDER_OBJECT",
                    mealsManager.getPreOrderDetail()
                )
            }
        )
    }

    override fun proceedToPaymentFromLogin() {
        val currentDestinationId = findNavController().currentDestination?.id

        // The navigation library rejects an action that is not defined from the current
        // destination. This check skips the move when login is no longer current, for example on a
        // repeated callback.
        if (currentDestinationId == R.id.loginFragment) {
            goTo(
                navigationId = R.id.action_loginFragment_to_paymentFragment2,
                extras = bundle {
                    putParcelable(
                        "PAYMENT_ORDER_OBJECT", mealsManager.getPreOrderDetail()
                    )
                }
            )
        }

        // The screen and sign-in events are sent even when the navigation above was skipped.
        sendScreenTracking("bbg paiement")
        val tracker = Tracking(this)
        tracker.Event().sendPreOrderSignIn(
            section_name = args.sectionName,
            page_app = "bbg connexion compte",
            pi_type_name = preOrderDetailsUi?.deliveryPointUi?.name ?: "",
            poi_id = args.idPoi
        )
    }

    override fun proceedToOrderRecap(orderId: String?) {
        val tracker = Tracking(this)
        tracker.Event().sendOrderPayment(
            station_name = args.stationName,
            pi_type_name = preOrderDetailsUi?.deliveryPointUi?.name ?: "",
            pi_id = preOrderDetailsUi?.deliveryPointUi?.id.toString(),
            time_start = preOrderDetailsUi?.localDate?.toPreOrderApiDay() ?: "",
            hour_start = preOrderDetailsUi?.localDate?.toHours() ?: "",
            order_id = orderId.toString(),
            section_name = args.sectionName,
            cart_price = "${
                preOrderDetailsUi?.cartMealsList?.sumOf { it.count * it.price }?.toPriceUI()
            } €"
        )

        goTo(
            R.id.action_paymentFragment_to_recapFragment,
            bundle {
                putString("ORDER_ID_NAVIGATION_ARG", orderId)
                // This flag tells the recap that it was reached by completing an order, as opposed
                // to another entry point.
                putBoolean("NAVIGATION_FROM_ORDER_FLOW", true)
            }
        )
        sendScreenTracking("bbg confirmation")
    }

    override fun showErrorPayment(errorMessage: String) {
        // The error is shown as a dialog over the current screen, so no navigation action is
        // involved.
        ErrorPaymentFragment.newInstance(errorMessage)
            .show(supportFragmentManager, "showErrorPayment")
    }

    override fun onClickButtonError() {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host)
        val currentFragment = navHost?.childFragmentManager?.fragments?.first()
        // The error button only navigates when payment is current. Otherwise it does nothing.
        if (currentFragment is PaymentFragment) {
            goTo(
                navigationId = R.id.action_paymentFragment_to_preorderValidationFragment,
                extras = bundle {
                    putParcelable(
                        "PRE_ORDER_DETAILS_NAVIGATION_ARG",
                        mealsManager.getPreOrderDetail()
                    )
                }
            )
        }
    }

    override fun showDetails(mealUi: MealUi, date: String, placeId: Int, name: String) {
        // isPreorderable is always true from this screen. The current cart count is passed so the
        // details dialog starts from it.
        DetailsMealFragment.newInstance(
            mealId = mealUi.id,
            placeId = placeId,
            date = date,
            isPreorderable = true,
            existingCount = mealUi.count,
            imageUrl = mealUi.imageUrl
        ).show(supportFragmentManager, "DetailsMealFragment")
        val tracking = Tracking(this)
        tracking.Event().bbgMealDetails(
            station_name = args.stationName,
            pi_type_name = name,
            poi_id = args.idPoi
        )
        sendScreenTracking("bbg fiche produit")
    }

    /**
     * The change is forwarded only when the list fragment is current. Otherwise the as? cast
     * yields null and the change is dropped.
     */
    override fun onAddMenuCart(menuPosition: Int) {
        (supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.first() as? PreOrderListFragment)?.addMenuCart(
            menuPosition
        )
    }

    override fun onRemoveMenuCart(menuPosition: Int) {
        (supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.first() as? PreOrderListFragment)?.removeMenuCart(
            menuPosition
        )
    }

    /**
     * Every screen event is filed under the "essentiels" section, with the station name as its
     * sub-section.
     */
    private fun sendScreenTracking(screanName: String) {
        val tracker = Tracking(this)
        tracker.Screen().sendScreenEvent(
            name = screanName, section = "essentiels", sub_section = args.stationName
        )
    }

    /**
     * These values are parcelled into the launch intent, so all of them must stay Parcelable.
     */
    @Parcelize
    private data class Args(
        val stationName: String,
        val stationUic: String,
        val idPoi: String,
        val sectionName: String
    ) : Parcelable
}
