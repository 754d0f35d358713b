package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

/**
 * One car entry in a composition list, holding its number as text.
 */
data class CarNumberUi(val number: String) : CarUi()
