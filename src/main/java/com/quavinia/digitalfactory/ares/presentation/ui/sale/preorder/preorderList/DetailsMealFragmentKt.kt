/*
 * Bundle keys that newInstance writes and onViewCreated reads; each key is its own name, so no two
 * collide.
 */
@file:JvmName("DetailsMealFragmentKt")

package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

const val MEAL_COUNT_ORDER_ARG = "MEAL_COUNT_ORDER_ARG"
const val MEAL_DATE_ARG = "MEAL_DATE_ARG"
const val MEAL_ID_ORDER_ARG = "MEAL_ID_ORDER_ARG"
const val MEAL_IMAGE_URL_ARG = "MEAL_IMAGE_URL_ARG"
const val MEAL_IS_EVENING_ARG = "MEAL_IS_EVENING_ARG"
const val MEAL_PLACE_ID_ARG = "MEAL_PLACE_ID_ARG"
