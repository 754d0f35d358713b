/*
 * Drives a station's moments screen: the init block subscribes to the view model's streams and
 * requests the station's moments, and each moments emission rebuilds the RecyclerView adapter.
 * Category filters come in through getMomentsByTag, which stores the selection and asks for
 * filtered moments. When the next list arrives, the selected categories are compared, ignoring
 * case, with the available ones, and a placeholder screen or per-category placeholder rows are
 * added for the ones missing. listInfo, listOfCategoryAvailable and listOfCategorySelected are
 * written by observers and by getMomentsByTag, and are only read when a moments list is rebuilt,
 * so the result depends on what arrived before that emission. The nested view holders draw the
 * rows and pass clicks back to the constructor callbacks.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.InfoStationUi

/**
 * Holds the root view plus one callback per kind of user action, and wires them to the view
 * model's streams for as long as lifeCycle lives. When filterListManager is null, the category
 * names emitted for the filter list are dropped.
 */
class MomentsView(
    private val view: View,
    lifeCycle: LifecycleOwner,
    private val stationUic: String,
    private var filterListManager: FilterListManager?,
    private val viewModel: MomentsViewModel,
    private val onFilterClicked: () -> Unit,
    private val onPoiClicked: (idTag: String, nomTag: String, nbPoi: Int, uic: String, tag: String) -> Unit,
    private val onCategorySelected: (List<FilterUi>) -> Unit,
    private val onGroupedMomentClicked: (id: Int, title: String) -> Unit,
    private val onPoiByCategoryClicked: (String) -> Unit,
    private val onInfoImageClicked: (urlWeb: String, partnerId: String) -> Unit
) {

    /**
     * Each widget is looked up inside the root view on first access, and the result is reused
     * after that.
     */
    private val loader: ProgressBar by unsafeLazy { view.findViewById<ProgressBar>(R.id.loader_moments) }
    private val recyclerMoment: RecyclerView by unsafeLazy{view.findViewById<RecyclerView>(R.id.recycler_moments)}
    private val btnFilterMoment: ImageView by unsafeLazy {view.findViewById<ImageView>(R.id.icon_search_filter)}
    private val emptyStateView: View by unsafeLazy { view.findViewById<View>(R.id.empty_state) }
    private val txtEmptyState: TextView by unsafeLazy { view.findViewById<TextView>(R.id.text_empty_state) }
    private val iconEmptyStateView: AppCompatImageView by unsafeLazy { view.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.icon_empty_state) }
    private val txtBtnCategory: TextView by unsafeLazy {view.findViewById<TextView>(R.id.btn_category_moment)}
    private val txtTitleEmptyState: TextView by unsafeLazy {view.findViewById<TextView>(R.id.title_empty_state)}
    private val viewClickCategory: View by unsafeLazy { view.findViewById<View>(R.id.category_moment) }
    private val animationView : LottieAnimationView by unsafeLazy{view.findViewById<LottieAnimationView>(R.id.animationView) }

    /**
     * Copies each emitted list into a new ArrayList before building the adapter, so the adapter
     * never holds the list the LiveData emitted.
     */
    private val momentObserve = Observer<List<MixedListAdapter.Item>> {
        initList(ArrayList(it))
    }

    private val momentErrorObserve = Observer<Throwable>{

    }
    /**
     * Shows the progress bar while the view model reports loading and removes it from layout
     * otherwise.
     */
    private val loaderObserve = Observer<Boolean> {
        loader.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Category names the station actually has, replaced in place on every emission of the
     * available-categories stream.
     */
    internal val listOfCategoryAvailable : ArrayList<String> = arrayListOf()
    /**
     * Categories the user picked. An empty list means no filter, which sends configEmptyState down
     * its unfiltered path.
     */
    private var listOfCategorySelected : ArrayList<String> = arrayListOf()
    /**
     * Set only from outside this class and not read by the code here.
     */
    internal var listFilterUi: List<FilterUi> = arrayListOf()
    /**
     * Banner items put at the top of most rebuilt lists. Adding them to a list of
     * MixedListAdapter.Item means InfoStationUi is a subtype of that item type.
     */
    internal var listInfo = arrayListOf<InfoStationUi>()

    /**
     * Clears and refills the same list instead of replacing it, so anything holding a reference to
     * listOfCategoryAvailable sees the new names.
     */
    private val categoriesAvailableState by unsafeLazy {
        Observer<List<String>> {

            listOfCategoryAvailable.clear()
            listOfCategoryAvailable.addAll(it)
        }
    }

    /**
     * Only updates listInfo and does not rebuild the adapter, so new banners show up on the next
     * moments emission.
     */
    private val infoStations by unsafeLazy{
        Observer<List<InfoStationUi>>{
            listInfo.clear()
            listInfo.addAll(it)
        }
    }

    /**
     * Passes the station's category names to the filter manager, if there is one.
     */
    private val categoriesMomentsState by unsafeLazy {
        Observer<List<String>> {
            filterListManager?.initFilterListFromCategories(it)
        }
    }


    /**
     * The observers are attached before getMoments is called, so the emissions that request
     * triggers are delivered to them once lifeCycle is active.
     */
    init {
        viewModel.observeMomentsState().observe(lifeCycle,momentObserve)
        viewModel.observeMomentsErrorState().observe(lifeCycle,momentErrorObserve)
        viewModel.observeLoaderState().observe(lifeCycle,loaderObserve)
        viewModel.observeCategoriesMomentsState().observe(lifeCycle,categoriesMomentsState)
        viewModel.observeCategoriesAvailableState().observe(lifeCycle,categoriesAvailableState)
        viewModel.observeBannerState().observe(lifeCycle,infoStations)

        // Moments are laid out top to bottom, not reversed.
        val llm = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerMoment.layoutManager = llm

        btnFilterMoment.setOnClickListener {
            onFilterClicked.invoke()
        }
        // The first load is unfiltered, because listOfCategorySelected starts empty.
        viewModel.getMoments(stationUic)

        // Registers a scroll listener that only calls the base implementation.
        recyclerMoment.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // The Lottie animation is always loaded from the configured URL but is only visible when
        // isNoel is set. A speed of 0.2 plays it at one fifth of normal speed.
        val config = getConfig()
        animationView.visibility = if (config.isNoel) View.VISIBLE else View.GONE
        animationView.setAnimationFromUrl(config.urlBackgroundLottie)
        animationView.speed = 0.2f
    }

    /**
     * Records the selection and requests filtered moments for this station. The next moments
     * emission is checked against this selection. For example, passing ["Restaurants"] makes
     * configEmptyState look for "restaurants" among the available categories, and passing an empty
     * list switches back to the unfiltered path.
     */
    fun getMomentsByTag(listOfCategory: List<String>) {
        listOfCategorySelected.clear()
        // Builds a new ArrayList from the cleared list plus the given categories, so the stored
        // selection is a copy and not the caller's list.
        listOfCategorySelected = ArrayList(listOfCategorySelected + listOfCategory)
        viewModel.getMomentsByCategory(stationUic,listOfCategory)
    }

    /**
     * Private forwarders that the adapter binders call, so row clicks reach the constructor
     * callbacks.
     */
    private fun onPoiClick (idTag: String, nomTag: String, nbPoi: Int, uic: String, tag: String){
        onPoiClicked.invoke(idTag,nomTag,nbPoi,uic,tag)
    }

    private fun onGroupedPoiClick(idTag: Int, nomTag: String){
        onGroupedMomentClicked.invoke(idTag,nomTag)
    }

    private fun onPoiByCategoryClick(category: String){
        onPoiByCategoryClicked.invoke(category)
    }

    /**
     * Detaches only the moments and error observers. The other observers stay tied to lifeCycle,
     * and LiveData removes them when that owner is destroyed.
     */
    fun destroy() {
        viewModel.observeMomentsState().removeObserver(momentObserve)
        viewModel.observeMomentsErrorState().removeObserver(momentErrorObserve)
    }

    /**
     * Hides the full-screen empty state first, so it stays visible only if configEmptyState shows
     * it again for this list.
     */
    private fun initList(moments: ArrayList<MixedListAdapter.Item>) {
        emptyStateView.makeGone()
        configEmptyState(moments)
    }

    /**
     * Picks one of four list layouts. Example: the selection is ["Restaurants","transports"] and
     * the available list is ["RESTAURANTS"]. The missing list is then ["transports"]. If moments
     * is empty, the transports placeholder screen is shown. Otherwise the list becomes banners,
     * then one transports placeholder row, then the moments. If nothing is missing, or no filter
     * is set, the list is banners followed by moments.
     */
    private fun configEmptyState(moments: ArrayList<MixedListAdapter.Item>){
        if (listOfCategorySelected.isEmpty()){
            val listMoments = mutableListOf<MixedListAdapter.Item>()
            listMoments.addAll(listInfo)
            listMoments.addAll(moments)
            updateMoments(ArrayList(listMoments))
        }else{
            val listCategorySelected = listOfCategorySelected.map {
                it.lowercase()
            }
            val listCategoryAvailable = listOfCategoryAvailable.map {
                it.lowercase()
            }

            // Both lists are lowercased first, so the comparison ignores case. minus drops every
            // selected name found among the available ones, so duplicate missing names stay
            // duplicated.
            val listEmptyState = listCategorySelected.minus(listCategoryAvailable)

            if (listEmptyState.isNotEmpty() && moments.isEmpty()){
                // With exactly one missing category, that category's screen is shown. With two or
                // more, the generic Constants.other screen is used.
                configEmptyStateView(if (listEmptyState.size==1) listEmptyState[0] else Constants.other)
                // Gives the adapter the empty moments list without the banners, leaving the
                // placeholder screen as the only content.
                updateMoments(moments)
                return
            }else if(listEmptyState.isNotEmpty() && moments.isNotEmpty()){
                val listEmptyFilter = configEmptyStateList(listEmptyState)
                val listMoments = mutableListOf<MixedListAdapter.Item>()
                listMoments.addAll(listInfo)
                listMoments.addAll(listEmptyFilter)
                listMoments.addAll(moments)
                updateMoments(ArrayList(listMoments))
                return
            }else{
                val listMoments = mutableListOf<MixedListAdapter.Item>()
                listMoments.addAll(listInfo)
                listMoments.addAll(moments)
                updateMoments(ArrayList(listMoments))
                return
            }
        }
    }

    /**
     * Matches the category ignoring case and sets the icon, texts and whether the category button
     * shows. A name that matches no branch leaves whatever the last call set on these views.
     */
    private fun configEmptyStateView(category: String){
        emptyStateView.show()
        when(category.lowercase()) {
            Constants.restaurants.lowercase() -> {
                iconEmptyStateView.setBackgroundResource(R.drawable.ic_icon_empty_food)
                txtEmptyState.text = view.context.getString(R.string.txt_empty_food)
                txtTitleEmptyState.text = view.context.getString(R.string.txt_empty_food)
                viewClickCategory.hide()
            }

            Constants.services.lowercase() -> {
                iconEmptyStateView.setBackgroundResource(R.drawable.ic_icon_empty_services)
                txtEmptyState.text = view.context.getString(R.string.txt_empty_services)
                txtTitleEmptyState.text = view.context.getString(R.string.txt_empty_sorry)
                txtBtnCategory.text = view.context.getString(R.string.txt_empty_btn_services)
                viewClickCategory.show()
            }

            "transports".lowercase() -> {
                iconEmptyStateView.setBackgroundResource(R.drawable.ic_icon_empty_transport)
                txtEmptyState.text = view.context.getString(R.string.txt_empty_transport)
                txtTitleEmptyState.text = view.context.getString(R.string.txt_empty_sorry)
                txtBtnCategory.text = view.context.getString(R.string.txt_empty_btn_transport)
                viewClickCategory.show()
            }

            Constants.boutiques.lowercase() -> {
                iconEmptyStateView.setBackgroundResource(R.drawable.ic_icon_empty_shop)
                txtEmptyState.text = view.context.getString(R.string.txt_empty_shop)
                txtTitleEmptyState.text = view.context.getString(R.string.txt_empty_sorry)
                txtBtnCategory.text = view.context.getString(R.string.txt_empty_btn_shop)
                viewClickCategory.show()
            }

            Constants.other.lowercase() -> {
                iconEmptyStateView.setBackgroundResource(R.drawable.ic_icon_empty_moments)
                txtEmptyState.text = view.context.getString(R.string.txt_empty_moments_station)
                txtTitleEmptyState.text = view.context.getString(R.string.title_empty_moments_station)
                viewClickCategory.hide()
            }
        }
        // Set after every branch, including those that hide the button. It passes on the category
        // exactly as received, not lowercased.
        viewClickCategory.setOnClickListener {
            onPoiByCategoryClick(category)
        }
    }

    /**
     * Turns each missing category into one placeholder row, keeping the input order. Names that
     * match no branch produce no row. The restaurants row gets an empty button text, which makes
     * its holder hide the arrow and ignore taps.
     */
    private fun configEmptyStateList(list : List<String>): List<MixedListAdapter.Item>{

        val listEmptyFilter = mutableListOf<MixedListAdapter.Item>()
        list.forEach{
            when(it.lowercase()){
                Constants.restaurants.lowercase() -> {
                    listEmptyFilter.add(
                        EmptyFilterUi(
                        Constants.restaurants,
                        R.drawable.ic_icon_restaurant_black,
                        view.context.getString(R.string.txt_empty_food),
                            ""
                    ))
                }
                Constants.boutiques.lowercase() -> {
                    listEmptyFilter.add(
                        EmptyFilterUi(
                        Constants.boutiques,
                        R.drawable.ic_icon_shop_black,
                        view.context.getString(R.string.txt_empty_shop),
                        view.context.getString(R.string.txt_empty_btn_shop)
                    )
                    )
                }

                "transports".lowercase() -> {
                    listEmptyFilter.add(
                        EmptyFilterUi(
                        "transports",
                        R.drawable.ic_icon_transports_black,
                        view.context.getString(R.string.txt_empty_transport),
                        view.context.getString(R.string.txt_empty_btn_transport)
                    )
                    )
                }

                Constants.services.lowercase() -> {
                    listEmptyFilter.add(
                        EmptyFilterUi(
                        Constants.services,
                        R.drawable.ic_icon_services_black,
                        view.context.getString(R.string.txt_empty_services),
                        view.context.getString(R.string.txt_empty_btn_services)
                    )
                    )
                }
            }

        }
      return listEmptyFilter
    }

    /**
     * Builds a new adapter for every list instead of updating the current one. Each Binder pairs a
     * row layout with a binder whose callbacks go through this class's forwarders.
     */
    private fun updateMoments(moments: ArrayList<MixedListAdapter.Item>){
        val momentAdapter = MixedListAdapter(
            moments,
            MixedListAdapter.Binder(
                R.layout.item_moment,
                MomentBinder({ idTag, nomTag, nbPoi, uic, tag ->
                    onPoiClick(idTag, nomTag, nbPoi, uic, tag)
                }, {
                    // Passes the selected filters straight to onCategorySelected without changing
                    // listOfCategorySelected here.
                    onCategorySelected(it)
                })
            ),
            MixedListAdapter.Binder(
                R.layout.item_moment_full,
                MomentFullBinder({ idTag, nomTag ->
                    onGroupedPoiClick(idTag,nomTag)
                })
            ),
            MixedListAdapter.Binder(
                R.layout.item_list_moment,
                ListMomentBinder({
                    onPoiByCategoryClick(it)
                })
            ),
            MixedListAdapter.Binder(
                R.layout.item_info_station_moment,
                InfoStationMomentBinder({ urlWeb, partnerId ->
                    onInfoImageClicked(urlWeb, partnerId)
                })
            )
        )

        recyclerMoment.adapter = momentAdapter

    }


    /**
     * Draws one moment with its own inner list of POIs. Each bind creates a new ListAdapter over
     * item.listPoi, and every POI row gets the same onPoiClicked callback.
     */
    class MomentViewHolder(
        view: View,
        private val onPoiClicked: (idTag: String, nomTag: String, nbPoi: Int, uic: String, tag: String) -> Unit
    ) : ViewHolder<MomentsItemUi>(view) {

        private val titleMoment: TextView by unsafeLazy {view.findViewById<TextView>(R.id.title_moment)}
        private val descriptionMoment: TextView by unsafeLazy{view.findViewById<TextView>(R.id.description_moment)}
        private val recyclerViewMoment: RecyclerView by unsafeLazy {view.findViewById<RecyclerView>(R.id.recycler_poi_moment)}
        override fun bind(item: MomentsItemUi) {
            super.bind(item)
            titleMoment.text = item.title
            descriptionMoment.text =item.description
            // An empty description is removed from layout so it takes no space.
            descriptionMoment.visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
            val adapterPoi = ListAdapter(item.listPoi, R.layout.item_poi_moment, {
                MomentPoiViewHolder(it, onPoiClicked)
            })
            recyclerViewMoment.adapter = adapterPoi
        }

        /**
         * One POI inside a moment. A tap forwards the POI's id, name, count, station UIC and
         * category, then lets the base class do its own click handling.
         */
        class MomentPoiViewHolder(
            view: View,
            private val onPoiClicked: (idTag: String, nomTag: String, nbPoi: Int, uic: String, tag: String) -> Unit
        ) : ViewHolder<PoiUi>(view) {

            private val imagePoi : ImageView by unsafeLazy {view.findViewById<ImageView>(R.id.image_poi)}
            private val titlePoi : TextView by unsafeLazy {view.findViewById<TextView>(R.id.title_poi)}
            private val categoryPoi: TextView by unsafeLazy {view.findViewById<TextView>(R.id.category_poi)}
            private val nbPoi: TextView by unsafeLazy {view.findViewById<TextView>(R.id.nb_poi)}
            private val txtEstablishment : TextView by unsafeLazy{view.findViewById<TextView>(R.id.txt_poi_establishment)}

            override fun onClick(item: PoiUi, position: Int) {
                onPoiClicked.invoke(
                    item.id,item.name,item.nbPoi,item.uic,item.category
                )
                super.onClick(item, position)
            }

            /**
             * Removes the row's click listener before the base unbind, so a recycled row cannot
             * fire the callback for an old item.
             */
            override fun unbind() {
                itemView.removeOnClickListener()
                super.unbind()
            }

            /**
             * Fills the title and the capitalised category, then shows the establishment count
             * only when it is positive. For example, 0 hides the count, 1 uses the singular label,
             * and 3 shows "3" with the plural label.
             */
            override fun bind(item: PoiUi) {
                super.bind(item)
                titlePoi.text = item.name
                categoryPoi.text = item.category.capitalize()

                nbPoi.apply {
                    if (item.nbPoi>0){
                        show()
                        text = item.nbPoi.toString()
                        txtEstablishment.text =
                            if (item.nbPoi>1)
                                view.context.getString(R.string.poi_establishment_plural)
                            else
                                view.context.getString(R.string.poi_establishment_single)
                    }else {
                        makeGone()
                    }
                }

                // Loads the logo only when a URL is present. Returning false from both listener
                // methods leaves Glide to finish its normal handling of the target.
                if (item.enseigne.logo.imageUrl.isNotEmpty()){
                    Glide.with(view.context).load(item.enseigne.logo.imageUrl).listener(object :
                        RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed load puts the placeholder drawable on the view's
                            // background, behind any content Glide sets.
                            imagePoi.setBackgroundResource(R.drawable.place_holder_moment)

                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            imagePoi.show()
                            return false
                        }
                    }).into(imagePoi)
                } else {
                    // With no logo, any pending or finished Glide load on this view is cleared and
                    // the background is removed, so a recycled row does not keep the previous
                    // POI's image.
                    Glide.with(view.context).clear(imagePoi)
                    imagePoi.background = null
                }

            }
        }
    }


    /**
     * A grouped moment card. A tap on the whole row sends the group's id and title.
     */
    class GroupedMomentViewHolder(
        view: View,
        private val onGroupedMomentClicked: (id: Int, title: String) -> Unit
    ) : ViewHolder<GroupedMomentsItemUi>(view) {

        private val imageMoment: ImageView by unsafeLazy {view.findViewById<ImageView>(R.id.image_grouped_moment)}
        private val nbPoi: TextView by unsafeLazy {view.findViewById<TextView>(R.id.txt_grouped_nb_poi)}
        private val titleMoment: TextView by unsafeLazy{view.findViewById<TextView>(R.id.txt_grouped_title_moment)}
        private val descriptionMoment: TextView by unsafeLazy {view.findViewById<TextView>(R.id.txt_grouped_description_moment)}
        private val filterView: View by unsafeLazy { view.findViewById<View>(R.id.image_grouped_filter) }

        override fun bind(item: GroupedMomentsItemUi) {
            super.bind(item)

            itemView.setOnClickListener {
                onGroupedMomentClicked.invoke(item.id,item.title)
            }

            // Joins the count and group name with a space, for example 5 and "boutiques" gives "5
            // boutiques".
            nbPoi.text = "${item.nbPoi} ${item.categoryGroupName}"
            titleMoment.text = item.title
            descriptionMoment.text = item.description

            // A successful load shows the image and hides the filter overlay. A failure does the
            // opposite. With no URL only the image is hidden.
            if (item.imageUrl.isNotEmpty()){
                Glide.with(view.context).load(item.imageUrl).listener(object :
                    RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageMoment.hide()
                        filterView.show()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageMoment.show()
                        filterView.hide()
                        return false
                    }
                }).into(imageMoment)
            }else{
                imageMoment.hide()
            }
        }
    }

    /**
     * A placeholder row for a selected category that has no moments.
     */
    class EmptyFilterMomentViewHolder(
        view: View,
        private val onPoiByCategoryClicked: (String) -> Unit
    ) : ViewHolder<EmptyFilterUi>(view) {

        private val txtCategory: TextView by unsafeLazy {view.findViewById<TextView>(R.id.txt_empty_category)}
        private val iconEmptyStateView: AppCompatImageView by unsafeLazy {view.findViewById<AppCompatImageView>(R.id.icon_empty_filter)}
        private val txtEmptyCategory: TextView by unsafeLazy {view.findViewById<TextView>(R.id.txt_info)}
        private val txtBtnCategory: TextView by unsafeLazy {view.findViewById<TextView>(R.id.txt_empty_category_btn)}

        private val arrow: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.arrow_empty_filter) }

        override fun bind(item: EmptyFilterUi) {
            super.bind(item)

            txtCategory.text = item.name.capitalize()
            iconEmptyStateView.setBackgroundResource(item.icon)
            txtEmptyCategory.text = item.text
            txtBtnCategory.text = item.textBtn
            // The arrow appears only when the button text is not empty, and the click handler
            // checks the same condition before it passes item.name on.
            arrow.visibility = if(item.textBtn.isNotEmpty()) View.VISIBLE else View.GONE

            itemView.setOnClickListener {
                if(item.textBtn.isNotEmpty()) onPoiByCategoryClicked.invoke(item.name)
            }

        }
    }
}
