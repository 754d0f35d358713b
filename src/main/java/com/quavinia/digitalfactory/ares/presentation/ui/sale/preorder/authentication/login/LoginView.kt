package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login

/**
 * Boolean argument key; true routes LoginFragment through DelegateSet and the hierarchy toolbar
 * style.
 */
const val CAME_FROM_SETTINGS = "CAME_FROM_SETTINGS"
