/*
 * Drives a pre-order meal screen for one station: a delivery-point chooser, a date and hour
 * picker, a two-column grid of meals under category headers, and a cart summary with item count
 * and total price. Data arrives through a chain of view model LiveData: construction asks for
 * delivery points, the delivery-point observer asks for days, the days observer asks for meals,
 * and the meals observer rebuilds the grid. Cart state lives in three lists that the add and
 * remove handlers keep in step: the flat meal list, the mixed list shown by the adapter, and the
 * cart, which keeps only meals with a positive count. Picking another date with a non-empty cart
 * goes through a yes/no banner that empties the cart on yes, and the current selection and cart
 * are handed out as PreOrderDetailsUi.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.commons.tools.todayZoneTime
import com.quavinia.digitalfactory.ares.commons.tools.toPreOrderApiDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi
import org.threeten.bp.ZonedDateTime

/**
 * Acts as the date picker's delegate, so the picker reports the chosen date through onDateSelected
 * and its starting date through initDate.
 */
class PreOrderListView(
    private var view: View,
    stationName: String,
    private val stationUic: String,
    lifeCycle: LifecycleOwner,
    private val dateIndex: Int,
    private val hourIndex: Int,
    private val deliveryPoint: DeliveryPointUi,
    private val cartMealList: List<MealUi>,
    private val viewModel: PreOrderListViewModel,
    private val showDetails: (MealUi, String, Int, String) -> Unit,
    private val openPreOrderDetails: (PreOrderDetailsUi) -> Unit,
    private val onOpenContactClient: (PreOrderDetailsUi) -> Unit)
    : GCPreOrderDatePickerPreorder.Delegate {

    /**
     * Row picked in the delivery-point dialog; it is a field, so reopening the dialog starts on
     * the last row chosen, and it is written as the wheel moves, so it keeps that row even when
     * the dialog is closed with No.
     */
    private var indexDeliveryPoint = 0

    private val recyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.pre_order_list_recycler) }
    private val dateView by unsafeLazy { view.findViewById<GCPreOrderDatePickerPreorder>(R.id.pre_order_date_view) }
    /**
     * The click handler reads the date, indices, cart and delivery point only when tapped, so it
     * always sends the state current at that moment.
     */
    private val orderDetailsButton by unsafeLazy { view.findViewById<ConstraintLayout>(R.id.order_detail_container).apply {
        setOnClickListener {
                openPreOrderDetails(
                        PreOrderDetailsUi(
                                localDate = initialDate,
                                dateIndex = dateView.dateIndex,
                                hoursIndex = dateView.hourIndex,
                                cartMealsList = cartMealsList,
                                deliveryPointUi = deliveryPointUi)
                )
        }
    }}
    private val countOrder by unsafeLazy { view.findViewById<TextView>(R.id.meals_count) }
    private val price by unsafeLazy { view.findViewById<TextView>(R.id.price) }
    private val loader by unsafeLazy { view.findViewById<ProgressBar>(R.id.loader_meals) }

    /**
     * Flat list of the meals on screen with their current counts; add and remove change this list
     * first.
     */
    private var mealsList: List<MealUi> = listOf()
    /**
     * Everything the adapter shows, category headers and meals, in display order.
     */
    private var mixedMealsList: List<MixedListAdapter.Item> = listOf()
    /**
     * Starts from the cart passed in, so a screen rebuilt with an existing cart keeps its
     * quantities and totals.
     */
    private var cartMealsList: List<MealUi> = cartMealList

    /**
     * An empty meal list shows the error group instead of leaving a blank grid.
     */
    private val mealsObserve = Observer<List<MixedListAdapter.Item>> {
        initList(it)
        errorMealGroup.visibility = if(it.isEmpty()) View.VISIBLE else View.GONE
    }
    private val mealsErrorObserve = Observer<Throwable> { }
    private val loaderObserve = Observer<Boolean> { loader.visibility = if(it) View.VISIBLE else View.GONE }

    private val layoutAlert by unsafeLazy {view.findViewById<RelativeLayout>(R.id.layout_end_navigation)}
    private val errorMealGroup by unsafeLazy { view.findViewById<Group>(R.id.error_meal_group) }
    /**
     * The title text is set when the lazy value is first read, which init forces.
     */
    private val titleAlert by unsafeLazy { view.findViewById<TextView>(R.id.title).apply { text =  view.context.getString(R.string.preorder_alert_change_date)} }
    private val positiveBtnAlert by unsafeLazy { view.findViewById<TextView>(R.id.txt_yes) }
    private val deliveryPointName by unsafeLazy { view.findViewById<TextView>(R.id.delivery_point_name) }
    private val deliveryPointEdit by unsafeLazy { view.findViewById<ImageView>(R.id.edit_delivery_point) }
    /**
     * No hides the banner and puts the picker back on the date still in use, undoing the selection
     * the user just made.
     */
    private val negativeBtnAlert by unsafeLazy {
        view.findViewById<TextView>(R.id.txt_no).apply {
            setOnClickListener {
                layoutAlert.makeGone()
                dateView.restoreState(initialDate)
            }
        }
    }

    /**
     * Day whose meals are shown and which is passed on to details and contact; it changes only
     * when meals are fetched for a new date, when a date change is confirmed, or when the picker
     * reports its starting date.
     */
    private var initialDate = todayZoneTime()

    /**
     * The constructor's date and hour indices are applied on every non-empty day list until the
     * user picks another delivery point, before intiData, and meals are fetched for initialDate
     * rather than for the picker's current selection.
     */
    private var restoreIndices = true
    /**
     * Each day list re-initialises the picker and reloads the meals for the current delivery
     * point.
     */
    private val daysObserve = Observer<List<DayUi>> {
        if(it.isNotEmpty()) {
            if (restoreIndices) {
                dateView.dateIndex = dateIndex
                dateView.hourIndex = hourIndex
            }
            dateView.intiData(it)

            viewModel.getMeals(deliveryPointUi.id, stationUic, initialDate.toPreOrderApiDay(), deliveryPointUi.evening)
        }
        // Without days the error group replaces the picker and the grid.
        errorMealGroup.visibility = if(it.isEmpty()) View.VISIBLE else View.GONE
        dateView.visibility = if(it.isNotEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if(it.isEmpty()) View.GONE else View.VISIBLE
    }
    private val daysErrorObserve = Observer<Throwable> {}
    /**
     * The first delivery point is selected automatically, and the edit icon shows only when there
     * is more than one to choose from.
     */
    private val deliveryPointObserve = Observer<List<DeliveryPointUi>> {
        if (it.isNotEmpty()) {
            initDeliveryPoints(it)
            updateDeliveryPoints(it[0])
            deliveryPointEdit.visibility = if (it.size > 1) View.VISIBLE else View.GONE
        }
    }
    private val deliveryPointErrorObserve = Observer<Throwable> { }

    private var deliveryPointUi: DeliveryPointUi = deliveryPoint

    /**
     * init runs after every property initializer above, deliveryPointUi included, so an observer
     * that fires as soon as it is registered finds its fields set.
     */
    init {
        // Reading the lazy views here runs their apply blocks, which set click listeners and the
        // banner title that would otherwise not exist until something first read them.
        dateView.forceLoad()
        positiveBtnAlert.forceLoad()
        negativeBtnAlert.forceLoad()
        titleAlert.forceLoad()
        orderDetailsButton.forceLoad()
        dateView.setDelegate(this)

        viewModel.observeMealsState().observe(lifeCycle, mealsObserve)
        viewModel.observeMealsErrorState().observe(lifeCycle, mealsErrorObserve)
        viewModel.observeLoaderState().observe(lifeCycle, loaderObserve)
        viewModel.observeDaysState().observe(lifeCycle, daysObserve)
        viewModel.observeDaysErrorState().observe(lifeCycle, daysErrorObserve)
        viewModel.observeDeliveryPointState().observe(lifeCycle, deliveryPointObserve)
        viewModel.observeDeliveryPointErrorState().observe(lifeCycle, deliveryPointErrorObserve)

        // Starts the chain: delivery points, then days, then meals.
        viewModel.getDeliveryPoints(stationUic)

        restore()
    }

    /**
     * Wires the contact link and shows the totals and the order button for the cart passed to the
     * constructor, before any meal has loaded.
     */
    private fun restore() {
        view.findViewById<TextView>(R.id.contact_text).setOnClickListener {
            onOpenContactClient()
        }
        updateCartPrice()

        orderDetailsButton.visibility = if (cartMealsList.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * With items in the cart a different date only raises the banner, and the meals and
     * initialDate stay as they were until the user confirms; with an empty cart the meals for the
     * new date load at once.
     */
    override fun onDateSelected(date: ZonedDateTime) {
        if (cartMealsList.isNotEmpty()) {
            layoutAlert.visibility = if (initialDate != date) View.VISIBLE else View.GONE
        } else {
            viewModel.getMeals(deliveryPointUi.id, stationUic, date.toPreOrderApiDay(), deliveryPointUi.evening)
            initialDate = date
        }

        // The listener is replaced on every selection, so Yes always acts on the latest date
        // picked.
        positiveBtnAlert.setOnClickListener {
            initialDate = date
            layoutAlert.makeGone()
            // Dropping as many items as the list holds leaves an empty cart, because the old meals
            // may not exist on the new day.
            cartMealsList = cartMealsList.drop(cartMealsList.size)
            updateCartPrice()
            orderDetailsButton.visibility = if (cartMealsList.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            viewModel.getMeals(deliveryPointUi.id, stationUic, date.toPreOrderApiDay(), deliveryPointUi.evening)
        }
    }

    /**
     * Called by the picker to report its starting date; it only records it and fetches nothing.
     */
    override fun initDate(date: ZonedDateTime) {
       initialDate = date
    }

    private fun initList(itemsList: List<MixedListAdapter.Item>) {
        // Two columns: a category header fills a whole row and each meal takes one cell.
        recyclerView.layoutManager = GridLayoutManager(view.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The lookup reads the field when RecyclerView asks, so it sees the list assigned
                // below rather than the one present when the lookup was built.
                override fun getSpanSize(position: Int) = if(mixedMealsList[position] is MealCategoryUi) 2  else 1
            }
        }
        // Meals take their quantity from the cart
        mixedMealsList = itemsList.map {
            // When a meal's count differs from its cart count, counting 0 when the meal is absent,
            // the cart count replaces it; for example meal 5 arriving with count 0 while the cart
            // holds two of it is shown with count 2.
            when(it) {
                is MealUi -> { if ((cartMealsList.firstOrNull { cartMeal -> cartMeal.id == it.id }?.count ?: 0) == it.count) {
                    it
                } else {
                    it.copy(count = cartMealsList.first { cartMeal -> cartMeal.id == it.id }.count )
                }
                }
                else -> it
            }
        }.distinct()

        // The adapter is built with a binder per row type: category headers and meal cards.
        recyclerView.adapter = MixedListAdapter<MixedListAdapter.Item>(
            mixedMealsList,
            MixedListAdapter.Binder(R.layout.item_category_meal) { MealCategoryViewHolder(it) },
            MixedListAdapter.Binder(R.layout.item_pre_order_list) {

                PreOrderListViewHolder(it,
                    { id ->
                        addMenuCart(id)
                    }, { id ->
                    removeMenuCart(id)
                }, {
                    // Details open with the date in use and the current delivery point, not the
                    // picker's pending selection.
                    showDetails(it, initialDate.toPreOrderApiDay(), deliveryPointUi.id, deliveryPointUi.name)
                })
            }
        )
        // The flat meal list is rebuilt from the final mixed list, so both start with the same
        // counts.
        mealsList = mixedMealsList.filterIsInstance<MealUi>()
    }

    /**
     * Raises the count of meal id by one, refreshes the grid, then writes the meal into the cart,
     * appending it if absent; a meal at 0 going to 1 is appended, and a meal at 2 going to 3
     * replaces its cart entry.
     */
    internal fun addMenuCart(id: Int) {
        mealsList = mealsList.map { if (it.id == id) it.copy(count = it.count + 1) else it }
        updateMixedMealAdapter()
        (recyclerView.adapter as MixedListAdapter<MixedListAdapter.Item>).updateItems(mixedMealsList)

        mealsList.first { it.id == id }
                .let { currentMeal ->
                    val currentMealListCart = cartMealsList.firstOrNull { it.id == currentMeal.id }
                    cartMealsList = if (currentMealListCart != null) {
                        cartMealsList.map { if (it.id == currentMeal.id) currentMeal else it }
                    } else {
                        cartMealsList + currentMeal
                    }
                    // Keeps the rule that the cart holds only meals with a positive count.
                    cartMealsList = cartMealsList.filter { it.count > 0 }
                    updateCartPrice()
                    orderDetailsButton.visibility = if(cartMealsList.isEmpty()) View.GONE else View.VISIBLE
                }
    }

    /**
     * Lowers the count of meal id by one and mirrors it into the cart; a meal going from 1 to 0
     * leaves the cart, and the order button hides once the cart is empty. The minus button is
     * shown only for counts above 0.
     */
    internal fun removeMenuCart(id: Int) {
        mealsList = mealsList.map { if (it.id == id) it.copy(count = it.count - 1) else it }
        updateMixedMealAdapter()
        (recyclerView.adapter as MixedListAdapter<MixedListAdapter.Item>).updateItems(mixedMealsList)

        mealsList.first { it.id == id }.let { currentMeal ->
            cartMealsList = cartMealsList.map { if (it.id == currentMeal.id) currentMeal else it }
            cartMealsList = cartMealsList.filter { it.count > 0 }
            updateCartPrice()
            orderDetailsButton.visibility = if(cartMealsList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Copies counts from the flat meal list into the mixed list, keeping headers and order, so the
     * adapter gets a list matching the counts just changed.
     */
    private fun updateMixedMealAdapter() {
        mixedMealsList = mixedMealsList.map {
            when (it) {
                is MealUi -> {
                    if ((mealsList.firstOrNull { meal -> meal.id == it.id }?.count ?: 0) == it.count) {
                        it
                    } else {
                        it.copy(count = mealsList.first { meal -> meal.id == it.id }.count)
                    }
                }
                else -> it
            }
        }
    }

    /**
     * Total count is the sum of quantities and the price is the sum of price times quantity; two
     * meals at 3.5 and one at 2.0 give a count of 3 and a total of 9.0 before formatting.
     */
    private fun updateCartPrice() {
        countOrder.text = cartMealsList.sumBy { it.count }.toString()
        price.text = "${cartMealsList.sumByDouble { it.price * it.count }.toPriceUI()} €"
    }

    /**
     * Sets up the edit icon to open a dialog with a wheel listing the delivery point names; the
     * wheel runs from 0 to size minus 1 and does not wrap.
     */
    private fun initDeliveryPoints(deliveryPointList: List<DeliveryPointUi>) {
        deliveryPointEdit.setOnClickListener {
            val inflater = LayoutInflater.from(view.context)
            val numberPickerView = inflater.inflate(R.layout.number_picker_delivery_point, null)
            val numberPickerDeliveryPoint by unsafeLazy { numberPickerView.findViewById<NumberPicker>(R.id.number_picker_delivery_point) }
            numberPickerDeliveryPoint.apply {
                minValue = 0
                maxValue = deliveryPointList.size - 1
                wrapSelectorWheel = false
                value = indexDeliveryPoint
                displayedValues = deliveryPointList.map { it.name }.toTypedArray()
                setOnValueChangedListener { _, _, newVal -> indexDeliveryPoint = newVal }
            }

            AlertDialog.Builder(view.context).apply {
                setView(numberPickerView)
                setPositiveButton(view.context.getText(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    // After a manual choice the constructor's indices no longer apply, so the next
                    // day list keeps the picker at the first date and hour.
                    restoreIndices = false
                    updateDeliveryPoints(deliveryPointList[indexDeliveryPoint])
                }
                setNegativeButton(view.context.getText(R.string.no)) { dialog, _ -> dialog.dismiss() }
            }.show()
        }
    }

    /**
     * Makes the point current, resets the picker to its first date and hour, and requests that
     * point's days, which then reload the meals.
     */
    private fun updateDeliveryPoints(deliveryPoint: DeliveryPointUi) {
        deliveryPointUi = deliveryPoint
        deliveryPointName.text = deliveryPoint.name
        dateView.dateIndex = 0
        dateView.hourIndex = 0
        viewModel.getDays(deliveryPoint.id, deliveryPoint.evening)
    }

    /**
     * Sends the current date, picker indices, cart and delivery point to the contact callback; the
     * call inside takes one argument, so it resolves to the constructor's function property, not
     * to this method.
     */
    private fun onOpenContactClient() {
        onOpenContactClient(
                PreOrderDetailsUi(
                        localDate = initialDate,
                        dateIndex = dateView.dateIndex,
                        hoursIndex = dateView.hourIndex,
                        cartMealsList = cartMealsList,
                        deliveryPointUi = deliveryPointUi
                )
        )
    }

    /**
     * Meal card that reports add, remove and detail taps by meal id or meal to the screen.
     */
    class PreOrderListViewHolder(
        view: View,
        private val onMenuAdded: (id: Int) -> Unit,
        private val onMenuRemoved: (id: Int) -> Unit,
        private val onShowMenuDetail: (menuUi: MealUi) -> Unit)
        : ViewHolder<MealUi>(view) {

        private val image by unsafeLazy { view.findViewById<ImageView>(R.id.image_menu) }
        private val name by unsafeLazy { view.findViewById<TextView>(R.id.name_menu) }
        private val price by unsafeLazy { view.findViewById<TextView>(R.id.price_menu) }
        private val addMenu by unsafeLazy { view.findViewById<AppCompatImageView>(R.id.image_add_menu) }
        private val removeMenu by unsafeLazy { view.findViewById<AppCompatImageView>(R.id.image_remove_menu) }
        private val menuCount by unsafeLazy { view.findViewById<TextView>(R.id.nb_menu) }

        /**
         * A tap on the row opens the meal details before the base class handles the click.
         */
        override fun onClick(item: MealUi, position: Int) {
            onShowMenuDetail(item)
            super.onClick(item, position)
        }

        /**
         * Clears the listeners set in bind so a recycled card cannot act on the meal it showed
         * before.
         */
        override fun unbind() {
            addMenu.removeOnClickListener()
            removeMenu.removeOnClickListener()
            itemView.removeOnClickListener()
            super.unbind()
        }

        /**
         * Each bind replaces the listeners so they carry this meal's id.
         */
        override fun bind(item: MealUi) {
            super.bind(item)

            view.setOnClickListener {onShowMenuDetail(item)}
            addMenu.setOnClickListener { onMenuAdded(item.id) }
            removeMenu.setOnClickListener { onMenuRemoved(item.id) }
            // The minus button and the quantity appear only for counts above 0, which keeps the
            // count from going negative through the card.
            removeMenu.visibility = if(item.count > 0) View.VISIBLE else View.GONE
            if(item.count > 0) {
                menuCount.text = item.count.toString()
                menuCount.show()
            } else {
                menuCount.hide()
            }
            name.text = item.name
            price.text = "${item.price.toPriceUI()} €"

            // An empty image URL hides the image instead of starting a load.
            if (item.imageUrl.isNotEmpty()) {
                Glide.with(view.context)
                        .load(item.imageUrl)
                        .listener(object : RequestListener<Drawable> {
                            // Returning false from either callback lets Glide go on with its
                            // normal handling; the callbacks only toggle the image's visibility.
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean): Boolean {
                                image.hide()
                                return false
                            }

                            override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean): Boolean {
                                image.show()
                                return false
                            }
                        })
                        .into(image)
            } else {
                image.hide()
            }


        }
    }

    /**
     * Full-width header whose name is a string resource id, resolved when bound.
     */
    class MealCategoryViewHolder(view: View) : ViewHolder<MealCategoryUi>(view) {
        private val titleCategory  by unsafeLazy { view.findViewById<TextView>(R.id.title_category) }
        override fun bind(item: MealCategoryUi) {
            super.bind(item)
            titleCategory.text = view.context.getString(item.name)
        }
    }
}
