package com.quavinia.digitalfactory.ares.presentation.ui.sale

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.onBoarding.OnBoardingPreorderActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.PreOrderActivity
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DetailsMealFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsActivity
import com.quavinia.digitalfactory.ares.testing.BackendRule
import com.quavinia.digitalfactory.ares.testing.layout
import com.quavinia.digitalfactory.ares.testing.waitFor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.TimeZone

/**
 * The pre-order from its entry, on the real AresApplication and the stand-in back end: the station's
 * pre-order POI opens the pre-order (after its onboarding), which lists the day's meals; a meal
 * goes into the cart, the order is paid on the back end's payment page and shows in the order
 * history. Writes target/preorder-list.png and target/preorder-cart.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreOrderFromPoiTest {

    /** The station with the pre-order POI: its delivery point's external id is its UIC without "00". */
    private val uic = "0087722025"
    @get:Rule
    val backend = BackendRule()

    @Before
    fun start() {
        // a French user's phone: the app asks for the meals of its own today, the back end's today in Paris
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
    }

    @After
    fun stop() {
        TimeZone.setDefault(null)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun next(from: Activity): Intent {
        var intent: Intent? = null
        waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    /** The view of that id outside the screen's lists (a list's rows may hold the same ids). */
    private fun View.find(id: Int): View? = when {
        this.id == id -> this
        this is RecyclerView -> null
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(id) }
        else -> null
    }

    private fun snap(activity: Activity, name: String) {
        layout(activity)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        activity.window.decorView.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Hands the payment page's redirect to the app's web client. */
    private fun redirect(preOrder: Activity, location: String) {
        val webView = preOrder.findViewById<WebView>(R.id.web_view_payment)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(location)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    @Test
    fun aFailedPaymentWithoutAMessageShowsThePaymentError() {
        val app = RuntimeEnvironment.getApplication()
        val preOrder = open(PreOrderActivity.newIntent(app, "Lyon Perrache", uic, "", "LPR-1")) as PreOrderActivity
        preOrder.findNavController().navigate(R.id.paymentFragment)
        waitFor { preOrder.findViewById<WebView>(R.id.web_view_payment) != null }

        // The payment page's failure redirect carries no error.
        redirect(preOrder, "https://bbg_fail/")

        waitFor { preOrder.supportFragmentManager.findFragmentByTag("showErrorPayment") != null }
    }

    @Test
    fun aMealsDetailsKeepTheirCountWhenRecreated() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        DetailsMealFragment.newInstance(1, 1, "", false, 0, "").show(host.get().supportFragmentManager, "meal")
        val meal = { host.get().supportFragmentManager.findFragmentByTag("meal")!!.requireView() }
        shadowOf(Looper.getMainLooper()).idle()
        meal().findViewById<View>(R.id.add_menu_details).performClick()
        host.recreate()
        assertEquals("1", meal().findViewById<TextView>(R.id.nb_menu_details).text.toString())
    }

    @Test
    fun aMealOrderedFromThePreOrderPoiIsPaidAndShowsInTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        // The discover hub loads the station's details; its pre-order POI is opened as the hub does.
        val discover = Robolectric.buildActivity(DiscoverActivity::class.java,
            DiscoverActivity.newIntent(app, "Lyon Perrache", uic, null, false, false, true, false, false, "")).setup().get()
        waitFor { discover.supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.isNotEmpty() == true }
        discover.displayDetailsPoi("LPR-1")
        val poi = open(next(discover))
        val title = { poi.findViewById<TextView>(R.id.title_poi)?.text?.toString() }
        waitFor { title() == app.getString(R.string.bim_bim_title) }
        val preorderImage = poi.findViewById<View>(R.id.poi_preorder_view)
        assertEquals(View.VISIBLE, preorderImage.visibility)

        // The first time, the pre-order's onboarding comes first; skipping it opens the pre-order.
        preorderImage.performClick()
        val onboardingIntent = next(poi)
        assertEquals(OnBoardingPreorderActivity::class.java.name, onboardingIntent.component?.className)
        val onboarding = open(onboardingIntent)
        onboarding.findViewById<View>(R.id.on_boarding_skip).performClick()
        shadowOf(poi).receiveResult(onboardingIntent, shadowOf(onboarding).resultCode, null)
        val preOrder = open(next(poi)) as PreOrderActivity

        // The day's meals of the station's delivery point, the cart empty.
        val meals = preOrder.findViewById<RecyclerView>(R.id.pre_order_list_recycler)
        val mealRow = {
            (0 until (meals.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                meals.scrollToPosition(i)
                layout(preOrder)
                meals.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.findViewById<View>(R.id.image_add_menu) != null }
            }
        }
        waitFor { mealRow() != null }
        assertEquals("0", preOrder.findViewById<TextView>(R.id.meals_count).text.toString())
        snap(preOrder, "preorder-list")
        val row = mealRow()!!
        row.findViewById<View>(R.id.image_add_menu).performClick()
        assertEquals("1", preOrder.findViewById<TextView>(R.id.meals_count).text.toString())
        assertEquals(row.findViewById<TextView>(R.id.price_menu).text.toString(), preOrder.findViewById<TextView>(R.id.price).text.toString())

        // The cart, then the account's login, then the payment page.
        preOrder.findViewById<View>(R.id.order_detail_container).performClick()
        waitFor { preOrder.window.decorView.find(R.id.btn_validation_cmd) != null }
        waitFor { (preOrder.findViewById<RecyclerView>(R.id.pre_order_cart_recycler).adapter?.itemCount ?: 0) == 1 }
        snap(preOrder, "preorder-cart")
        preOrder.window.decorView.find(R.id.btn_validation_cmd)!!.performClick()
        waitFor { preOrder.findViewById<View>(R.id.connect_btn) != null }
        // The user types the mail, moves to the password (the mail is checked), types it.
        val mail = preOrder.findViewById<EditText>(R.id.mail_edit)
        val password = preOrder.findViewById<EditText>(R.id.password_edit)
        mail.requestFocus()
        mail.setText("client@example.com")
        password.requestFocus()
        password.setText("secret123")
        val connect = preOrder.findViewById<View>(R.id.connect_btn)
        waitFor { connect.isEnabled }
        connect.performClick()
        var page: String? = null
        waitFor { page = preOrder.findViewById<WebView>(R.id.web_view_payment)?.let { shadowOf(it).lastLoadedUrl }; page != null }
        assertTrue(page!!.startsWith(backend.server.url() + "payment/"))

        // The user pays on the page; the page's redirect goes back to the app's web client.
        val paid = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page!!)
            .post(FormBody.Builder().add("card", "4242424242424242").add("expiry", "12/39").add("cvv", "123").build()).build()).execute()
        redirect(preOrder, paid.header("Location")!!)
        // The recap gets the paid order's number.
        val step = { preOrder.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.first() }
        waitFor { (step() as? RecapFragment)?.viewModel?.observeOrderStatus()?.value?.shortCode?.isNotBlank() == true }

        // The order history (settings) lists the paid order.
        val settings = open(SettingsActivity.newIntent(app, "Lyon Perrache", uic, null, false, false, true, false, false, ""))
        settings.findViewById<View>(R.id.preorder_history).performClick()
        val history = { (settings as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.firstOrNull() }
        waitFor { history() is OrdersHistoryFragment }
        waitFor { history()!!.requireView().findViewById<RecyclerView>(R.id.preorder_history).adapter?.itemCount == 1 }
    }
}
