/*
 * Declares a top-level string constant in a file whose JVM class is PartnerSectionViewModelKt.
 */
@file:JvmName("PartnerSectionViewModelKt")

package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partner

const val STREET_NAV = "com.nvibe.streetnav"
