/*
 * Shows a meal's details panel and lets the user change how many of that meal are in the cart. On
 * construction it requests the details for the given place, meal id, date and evening flag. It
 * then observes two LiveData streams: one fills the text fields and hides empty sections, the
 * other toggles a progress bar. The quantity starts at countOrder, and the add and remove buttons
 * pass the meal id to the supplied callbacks before changing the local count. The close icon calls
 * onDismiss.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy

class DetailsMealView(
    view: View,
    private val id: Int,
    placeId: Int,
    date: String,
    isEvening: Boolean,
    private val image: String,
    private val countOrder: Int,
    private val context: Context,
    viewModel: DetailsMealViewModel,
    lifecycleOwner: LifecycleOwner,
    private val onAddMenuCart: (id: Int) -> Unit,
    private val onRemoveMenuCart: (id: Int) -> Unit,
    private val onDismiss: () -> Unit
) {

    /**
     * Local cart quantity for this meal. It is seeded from countOrder and moved by one per button
     * tap, and it is not read back from the callbacks afterwards.
     */
    internal var count = 0

    private val titleMeal by unsafeLazy { view.findViewById<TextView>(R.id.title_meal_text) }
    private val formulaMeal by unsafeLazy { view.findViewById<TextView>(R.id.formula_meal_text) }
    private val formulaMealTile by unsafeLazy { view.findViewById<TextView>(R.id.title_formula_meal) }
    private val detailsMeal by unsafeLazy { view.findViewById<TextView>(R.id.description_meal_text) }
    private val ingredientsMeal by unsafeLazy { view.findViewById<TextView>(R.id.ingredients_meal_text) }
    private val allergensMeal by unsafeLazy { view.findViewById<TextView>(R.id.allergens_meal_text) }
    private val removeMenuDetails by unsafeLazy { view.findViewById<ImageView>(R.id.remove_menu_details) }
    private val addMenuDetails by unsafeLazy { view.findViewById<ImageView>(R.id.add_menu_details) }
    private val priceMeal by unsafeLazy { view.findViewById<TextView>(R.id.price_details) }
    private val nbMenuDetails by unsafeLazy { view.findViewById<TextView>(R.id.nb_menu_details) }
    private val ingredientsTitle by unsafeLazy { view.findViewById<TextView>(R.id.ingredients_title) }
    private val allergenesTitle by unsafeLazy { view.findViewById<TextView>(R.id.allergenes_title) }
    private val yourCartText by unsafeLazy { view.findViewById<TextView>(R.id.your_cart_text) }
    private val imageMeal by unsafeLazy { view.findViewById<ImageView>(R.id.image_meal) }
    /**
     * The click listener is attached inside the lazy initializer, so it exists only once the
     * property is first read; initUi does that by calling forceLoad on it.
     */
    private val imageClose by unsafeLazy { view.findViewById<ImageView>(R.id.image_close).apply {
        setOnClickListener {
            onDismiss()
        }
    } }
    private val loader by unsafeLazy { view.findViewById<ProgressBar>(R.id.loader_details_meal) }

    /**
     * The request is fired before the observers are registered, which works because LiveData hands
     * its latest value to an observer when it becomes active. initUi runs after the observers are
     * registered.
     */
    init {
        viewModel.getDetailsMeals(placeId, id, date, isEvening)
        viewModel.observeDetailsMealsState().observe(lifecycleOwner) {
            observeUi(it)
        }
        viewModel.observeLoaderState().observe(lifecycleOwner){
            loader.visibility = if (it) View.VISIBLE else View.GONE
        }
        initUi()
    }

    /**
     * Each section and its title are shown only when its text is non-empty. For example, a formula
     * list of "Salad" and "Drink" becomes "Salad + Drink", while an empty list yields "" and hides
     * both formula views.
     */
    private fun observeUi(detail: MealDetailUi) {
        titleMeal.text = detail.name
        val meals = detail.mealInFormula.joinToString(" + ")
        formulaMeal.text = meals
        formulaMealTile.visibility = if (meals.isNotEmpty()) View.VISIBLE else View.GONE
        formulaMeal.visibility = if (meals.isNotEmpty()) View.VISIBLE else View.GONE
        priceMeal.text = detail.price.toPriceUI() + " \u20ac"
        // Visibility tests the formatted price without the suffix, since the displayed text always
        // has the euro sign appended and so is never empty.
        priceMeal.visibility = if (detail.price.toPriceUI().isNotEmpty()) View.VISIBLE else View.GONE
        detailsMeal.text = detail.description
        detailsMeal.visibility = if (detail.description.isNotEmpty()) View.VISIBLE else View.GONE
        allergensMeal.text = detail.allergen
        allergenesTitle.visibility = if (detail.allergen.isNotEmpty()) View.VISIBLE else View.GONE
        allergensMeal.visibility = if (detail.allergen.isNotEmpty()) View.VISIBLE else View.GONE
        ingredientsMeal.text = detail.ingredients
        ingredientsTitle.visibility = if (detail.ingredients.isNotEmpty()) View.VISIBLE else View.GONE
        ingredientsMeal.visibility = if (detail.ingredients.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun initUi() {
        imageClose.forceLoad()
        // count is set before updateUi, so the counter, the remove button and the cart label match
        // the starting quantity on first display.
        count = countOrder
        updateUi()
        nbMenuDetails.text = count.toString()
        // With an empty image string, Glide is not called and the image view is hidden.
        if (image.isNotEmpty()) {
            Glide.with(context)
                .load(image)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageMeal.hide()
                        // Returning false lets Glide go on with its normal handling of the target
                        // after the view is hidden.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageMeal.show()
                        return false
                    }

                })
                .into(imageMeal)
        } else {
            imageMeal.hide()
        }
        addMenuDetails.setOnClickListener {
            addCart()
        }
        removeMenuDetails.setOnClickListener {
            removeCart()
        }
    }

    private fun addCart() {
        // The callback runs before the local count changes. For example, a count of 2 becomes 3,
        // and the label then shows "3".
        onAddMenuCart(id)
        count++
        nbMenuDetails.text = count.toString()
        updateUi()
    }

    private fun removeCart() {
        // This method has no lower bound of its own. When a tap takes the count from 1 to 0,
        // updateUi hides the remove button, which keeps it from being pressed again at zero.
        onRemoveMenuCart(id)
        count--
        nbMenuDetails.text = count.toString()
        updateUi()
    }

    /**
     * Only the counter, the remove button and the cart label depend on count; the add button stays
     * visible at any quantity.
     */
    private fun updateUi() {
        nbMenuDetails.visibility = if(count > 0) View.VISIBLE else View.GONE
        removeMenuDetails.visibility = if(count > 0) View.VISIBLE else View.GONE
        yourCartText.visibility = if(count > 0) View.VISIBLE else View.GONE
    }
}
