package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import com.quavinia.digitalfactory.ares.presentation.R

private const val ON_BOARDING_PREORDER_REQUEST_CODE: Int = 925
/**
 * Bundle keys for station values. The code that puts a value and the code that reads it must use
 * the same constant.
 */
const val STATION_NAME = "STATION_NAME"
const val STATION_IMAGE_URL_NAVIGATION_ARG = "STATION_IMAGE_URL_NAVIGATION_ARG"
const val STATION_IS_MAP_ARG = "STATION_IS_MAP_ARG"
const val STATION_UIC_NAVIGATION_ARG = "STATION_UIC_NAVIGATION_ARG"
const val STATION_IS_PREORDER_ARG = "STATION_IS_PREORDER_ARG"

/**
 * Navigation action ids. Navigating with one only works while the current graph defines that
 * action.
 */
val OBOTO_SERVICE_NAVIGATION_ID = R.id.fromServiceListToObotoService
val RESTAURANT_SERVICE_NAVIGATION_ID = R.id.fromServiceListToRestaurantBooking
val PARKING_SERVICE_NAVIGATION_ID = R.id.action_essentialsServicesFragment_to_parkingActivity
val DETAILS_TRAIN_NAVIGATION_ID = R.id.action_essentialsServicesFragment_to_pivDetailsActivity2
val POI_BY_CATEGORY_ID = R.id.action_essentialsServicesFragment_to_PoiByCategory
val CUSTOMER_SERVICE_ID = R.id.action_essentialsServicesFragment_to_CustomerService
val PAGE_CONTENT_ID = R.id.action_essentialsServicesFragment_to_PageContent
val WEB_VIEW_ID = R.id.action_settingsFragment_to_LegalNoticesActivity
