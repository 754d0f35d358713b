/*
 * Converts domain models for the essentials screens into presentation items. Services gain an icon
 * drawable, order details and their meals become list-ready UI objects, and station info is copied
 * field by field. Page content is rebuilt as one of four service item types. Each converter is an
 * extension function that builds a new object from its receiver, and the order conversion reuses
 * the meal conversion for every meal.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialService
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialServiceType
import com.quavinia.digitalfactory.ares.domain.essentials.stationInformation.EssentialPageContent
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.Meal
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.OrderDetails
import com.quavinia.digitalfactory.ares.domain.station.InfoStation
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.MealUi
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPointInteretUI

/**
 * The icon is derived from the type through toIcon, and the type itself is also kept so the UI can
 * still branch on it.
 */
fun EssentialService.toUi(): EssentialServiceUi {
    return EssentialServiceUi(
        title = title,
        iconResId = type.toIcon(),
        serviceType = type,
        category = category,
        serviceUrl = serviceUrl,
        poiList = poiList
    )
}

/**
 * Any type not listed in the branches below falls back to the OBOTO drawable, so the result is
 * always a drawable id.
 */
fun EssentialServiceType.toIcon(): Int {
    return when (this) {
        EssentialServiceType.OBOTO -> R.drawable.ic_oboto
        EssentialServiceType.PARKING -> R.drawable.ic_parking
        EssentialServiceType.PARKING_BIKE -> R.drawable.ic_parking_bike
        EssentialServiceType.RESTAURANT -> R.drawable.ic_restaurant
        EssentialServiceType.INSTRUCTIONS -> R.drawable.ic_instruction
        EssentialServiceType.PMR -> R.drawable.ic_pmr
        EssentialServiceType.TOILETTE -> R.drawable.ic_toilette
        EssentialServiceType.WIFI -> R.drawable.ic_wifi
        EssentialServiceType.TICKETS -> R.drawable.ic_tickets
        else -> R.drawable.ic_oboto
    }
}

/**
 * The description is not taken from the Meal, and the Meal's image is passed on as imageUrl.
 */
fun Meal.toUi(): MealUi = MealUi(
    id = id,
    name = name,
    imageUrl = image,
    description = "",
    idCategory = idCategory,
    type = type,
    price = price,
    count = count
)

/**
 * Meals keep their order and are each converted with Meal.toUi.
 */
fun OrderDetails.toUi(): OrderDetailUi = OrderDetailUi(
    orderId = orderId,
    deliveryPointName = deliveryPointName,
    deliveryPointId = deliveryPointId,
    orderStatus = orderStatus,
    shortCode = shortCode,
    deliveryDateTime = deliveryDateTime,
    meals = meals.map { it.toUi() }
)

fun InfoStation.toUi(): InfoStationUi = InfoStationUi(
    title = title,
    description = description,
    imageUrl = imageUrl,
    iconUrl = iconUrl,
    url = url,
    lottieFileUrl = lottieFileUrl,
    published = published
)

fun EssentialPageContent.toCustomerServiceUI() = CustomerServiceUI(
    title, description
)

fun EssentialPageContent.toPlatformStationServiceUI() = PlatformStationServiceUI(
    title, description
)

/**
 * Every POI in the content is converted, so an empty poiList gives an empty grouped list.
 */
fun EssentialPageContent.toGroupedPoiServiceUI() = GroupedPoiServiceUI(
    title, description, poiList.map { it.toPointInteretUI()}
)

/**
 * Only the first POI is used; first() throws NoSuchElementException when poiList is empty, so
 * callers need at least one POI.
 */
fun EssentialPageContent.toPoiServiceUI() = PoiServiceUI(
    title, description, poiList.first().toPointInteretUI()
)
