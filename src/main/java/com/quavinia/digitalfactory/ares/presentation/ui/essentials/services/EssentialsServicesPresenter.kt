package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

/**
 * Log tag taken from the presenter's simple class name.
 */
private val TAG = EssentialsServicesPresenter::class.java.simpleName

/**
 * File-private keys naming service categories.
 */
private const val SERVICE = "serviceClient"
private const val POI = "poi"
private const val STATION = "accesGare"
private const val PLATFORM = "accesQuai"
