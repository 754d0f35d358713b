/*
 * Walks the pre-order flow view model by view model against an AresBackend. It loads the days and
 * meals of delivery point 301, logs in and posts an order. It then pays on the server's payment
 * page and reads the recap and the order history. The helpers chain: firstDayMeals feeds
 * firstMealOrder, which orderFirstMeal turns into a payment page url for pay. pay posts card data
 * without following redirects and hands the Location to a PaymentWebClient, which turns it into an
 * order id or an error code.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale

import android.app.Application
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.quavinia.digitalfactory.ares.commons.tools.toZonedDateTime
import com.quavinia.digitalfactory.ares.data.sale.preorder.NetworkMealRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.days.NetworkDaysRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.payment.PaymentOrderRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory.OrdersHistoryRepository
import com.quavinia.digitalfactory.ares.data.sale.preorder.recap.OrderStatusRepository
import com.quavinia.digitalfactory.ares.data.station.LocalStationRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.GetAllMealsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.authentication.LoginCredentials
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.GetAllDaysUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.GetOrdersHistoryUseCase
import com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints.NetworkDeliveryPointsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.GetDeliveryPointsUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PostOrderUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.GetOrderStatusUseCase
import com.quavinia.digitalfactory.ares.domain.station.GetStationByDeliveyPointUseCase
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.AresBackend
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory.OrdersHistoryViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentView
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment.PaymentWebClient
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DayUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DeliveryPointUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.MealUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.PreOrderListViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.OrderRecapViewModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pre-order a meal and pay through the payment page; the order history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreOrderPaymentTest {

    private lateinit var backend: AresBackend
    /**
     * Delivery point id used for the days and meals requests and as the order's delivery point.
     */
    private val placeId = 301

    @Before
    fun setUp() {
        backend = AresBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Meals, days and delivery points use the unauthenticated backend.retrofit; delivery points
     * also read the local station repository.
     */
    private fun listViewModel() = PreOrderListViewModel(
        GetAllMealsUseCase(NetworkMealRepository(backend.module.providePreOrderApi(backend.retrofit))),
        GetAllDaysUseCase(NetworkDaysRepository(backend.module.provideDaysApi(backend.retrofit))),
        GetDeliveryPointsUseCase(
            NetworkDeliveryPointsRepository(
                backend.module.provideDeliveryPointApi(backend.retrofit)
            ),
            LocalStationRepository()
        )
    )

    /** Loads the days of the delivery point and the meals of its first open day. */
    private fun firstDayMeals(list: PreOrderListViewModel): DayUi {
        // Days must be loaded first because the meals request needs one of their dates.
        list.getDays(placeId, false)
        backend.idle()
        // Picks the first day that is not available and has hours, since the order later takes its
        // first hour as the delivery time; first throws and fails the test if no day matches.
        val day = list.observeDaysState().value!!.first { !it.available && it.hours.isNotEmpty() }
        list.getMeals(placeId, "87686006", day.date, false)
        backend.idle()
        return day
    }

    /** Logs in; the payment view model and an order of the first open day's first meal. */
    private fun firstMealOrder(): Pair<PaymentViewModel, PreOrderDetailsUi> {
        val list = listViewModel()
        val day = firstDayMeals(list)
        // filterIsInstance keeps only MealUi rows out of the meals state, so other row types in
        // that list are skipped.
        val meal = list.observeMealsState().value!!.filterIsInstance<MealUi>().first()

        // The login blocks until done, so a token is stored before the order API is built on
        // authenticatedRetrofit.
        backend.authentication.login(LoginCredentials("client@example.com", "secret123")).blockingAwait()
        val payment = PaymentViewModel(PostOrderUseCase(PaymentOrderRepository(backend.module.provideOrderApi(backend.authenticatedRetrofit))))
        // The order holds one copy of the meal with count 1, the day's first hour as a
        // ZonedDateTime, and delivery point placeId named "Hall 1".
        return payment to PreOrderDetailsUi(day.hours.first().toZonedDateTime(), 0, 0, listOf(meal.copy(count = 1)), DeliveryPointUi(placeId, "Hall 1", false, 0))
    }

    /** Picks the first open day and its first meal, orders it and returns the payment page url. */
    private fun orderFirstMeal(): String {
        val (payment, order) = firstMealOrder()
        // createOrder runs during idle(); afterwards the payment state holds the url of the
        // payment page.
        payment.createOrder(order)
        backend.idle()
        return payment.observePaymentState().value!!.url
    }

    /** Pays on the stand-in page with the card and hands the redirect to the app's web client. */
    private fun pay(pageUrl: String, card: String): Pair<String?, String?> {
        // Redirects are not followed, so the server's redirect response comes back with the
        // Location header that the app's web view would receive.
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url(pageUrl)
                .post(FormBody.Builder().add("card", card).add("expiry", "12/39").add("cvv", "123").build())
                .build()
        ).execute()
        val redirect = Uri.parse(response.header("Location"))
        var passed: String? = null
        var failed: String? = null
        val context = backend.context
        // The two callbacks record the order id on success and the error on failure; which one
        // fires depends only on the redirect passed in.
        val client = PaymentWebClient(View(context), ProgressBar(context), { passed = it }, { failed = it }, {})
        // The client is called without a WebView; it must return true, meaning it handled the
        // redirect itself instead of letting the page load it.
        val intercepted = client.shouldOverrideUrlLoading(null, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(intercepted)
        // Returned as (order id, error): the card ending 4242 is expected to give (id, null), and
        // the card ending 0002 to give (null, "card_declined").
        return passed to failed
    }

    @Test
    fun mealsLoadedAgainListEachMealOnce() {
        val list = listViewModel()
        val day = firstDayMeals(list)
        val meals = list.observeMealsState().value!!.toList()

        // Loading the same day again must replace the list rather than append to it, so it has to
        // equal the first load.
        list.getMeals(placeId, "87686006", day.date, false)
        backend.idle()

        assertEquals(meals, list.observeMealsState().value)
    }

    @Test
    fun aPaidOrderReachesTheRecapWithItsCode() {
        val pageUrl = orderFirstMeal()
        // The page is expected under the server's "payment/" path.
        assertTrue(pageUrl.startsWith(backend.server.url() + "payment/"))

        val (orderId, error) = pay(pageUrl, "4242424242424242")
        assertEquals(null, error)

        val recap = OrderRecapViewModel(
            GetOrderStatusUseCase(OrderStatusRepository(backend.module.provideOrderStatusApi(backend.authenticatedRetrofit))),
            GetStationByDeliveyPointUseCase(LocalStationRepository())
        )
        // The order id taken from the success redirect is the recap's only input.
        recap.getOrderStatus(orderId!!)
        backend.idle()
        assertTrue(recap.observeOrderStatus().value!!.shortCode.isNotEmpty())
    }

    @Test
    fun aPaymentViewCreatedAgainPostsTheOrderOnce() {
        val (payment, order) = firstMealOrder()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As PaymentFragment does on each view it creates, e.g. on coming back from the back stack.
        repeat(2) {
            // Each PaymentView gets the same view model and order. Building it twice must still
            // leave exactly one recorded "order" request on the server.
            PaymentView(payment, host, host.layoutInflater.inflate(R.layout.fragment_payment_order, null), order, {}, {})
            backend.idle()
        }
        assertEquals(1, backend.server.recorded("order").size)
    }

    @Test
    fun aDeclinedCardEndsOnThePaymentError() {
        val (orderId, error) = pay(orderFirstMeal(), "4000000000000002")

        assertEquals(null, orderId)
        assertEquals("card_declined", error)
    }

    @Test
    fun onlyThePaidOrderIsInTheHistory() {
        val (paidId, _) = pay(orderFirstMeal(), "4242424242424242")
        // The second order's card is declined, so the history is expected to list only the first
        // one.
        pay(orderFirstMeal(), "4000000000000002")

        val history = OrdersHistoryViewModel(
            GetOrdersHistoryUseCase(OrdersHistoryRepository(backend.module.provideOrdersHistoryApi(backend.authenticatedRetrofit)))
        )
        history.getOrdersHistory()
        backend.idle()

        val orders = history.observableDataState().value!!
        // Order ids are compared as Int, so paidId must be a numeric string; toInt throws
        // otherwise.
        assertEquals(listOf(paidId!!.toInt()), orders.map { it.orderId })
        assertEquals(1, orders.single().meals.size)
        // Once the history has loaded, the loader state is expected to be false.
        assertEquals(false, history.observableLoaderState().value)
    }
}
