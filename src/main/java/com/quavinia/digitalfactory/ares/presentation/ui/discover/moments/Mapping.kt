/*
 * Converts domain moments, points of interest, brands and logos into UI models. It also turns
 * category strings into display labels and sortable filter chips.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import android.content.Context
import com.quavinia.digitalfactory.ares.domain.stationDetails.EnseigneService
import com.quavinia.digitalfactory.ares.domain.stationDetails.LogoService
import com.quavinia.digitalfactory.ares.domain.stationDetails.Moment
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants

/**
 * Merges points of interest whose trimmed, capitalized names match. Each group becomes one PoiUi
 * built from its first member, with the group size as its count. For example, "cafe " and "Cafe"
 * become one entry with a count of 2.
 */
fun Moment.toMomentItemUi() = MomentsItemUi(
    name,
    description,
    categoryGroupName,
    poiList.groupBy { it.nom.trim().capitalize()}.map { element ->  element.value[0].toPoiUi(element.value.size)}
)

fun Moment.toGroupedMomentItemUi() = GroupedMomentsItemUi(
    name,
    id,
    description,
    momentImageUrl,
    categoryGroupName,
    poiList.size

)


fun PointInteretService.toPoiUi(nb: Int) = PoiUi(
    id,
    nom,
    groupName,
    if (imagesPoi.isNotEmpty()) imagesPoi[0].imageUrl else "",
    nb,
    uic,
    enseigne?.toEnseigneUi() ?: EnseigneUi(nom,"", LogoUi(if (imagesPoi.isNotEmpty()) imagesPoi[0].imageUrl else ""))
)

fun EnseigneService.toEnseigneUi() = EnseigneUi(
    title,
    description,
    logo?.firstOrNull { element -> element.estPrincipale } ?.toLogoUi() ?: LogoUi()
)

fun LogoService.toLogoUi() = LogoUi(
    imageUrl
)

fun String.toFilterTagUi(context: Context) : String {

    return when (this) {
        Constants.restaurants -> context.getString(R.string.category_restaurants)
        Constants.services -> context.getString(R.string.category_services)
        Constants.boutiques -> context.getString(R.string.category_stores)

        else -> context.getString(R.string.category_transports)
    }

}

/**
 * Matches only lowercase input, and unknown values fall back to transports. The last argument sets
 * the sort order: restaurants 1, boutiques 2, transports 3, services 4.
 */
fun String.toFilterUi() =
    when (this) {
        Constants.restaurants.toLowerCase() -> FilterUi(Constants.restaurants, R.drawable.ic_icon_restaurant,false, 1 )
        Constants.services.toLowerCase() -> FilterUi(Constants.services, R.drawable.ic_icon_services,false,4 )
        Constants.boutiques.toLowerCase() -> FilterUi(Constants.boutiques, R.drawable.ic_icon_shop,false, 2 )
        else -> FilterUi("transports", R.drawable.ic_icon_transports,false, 3)

    }



/**
 * Lowercases each category, maps it to a filter and returns the filters sorted by order, keeping
 * duplicates. For example, ["Services", "Restaurants"] becomes restaurants (1) followed by
 * services (4).
 */
fun generateListFilterUi(listCategory: List<String>) = mutableListOf<FilterUi>().apply {
    listCategory.forEach {
        add(it.toLowerCase().toFilterUi())
    }
}.sortedBy { element -> element.order }
