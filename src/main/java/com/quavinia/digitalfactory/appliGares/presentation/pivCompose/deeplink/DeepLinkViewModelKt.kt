/*
 * Entry labels sent with notification-tap analytics, telling board from detail.
 */
@file:JvmName("DeepLinkViewModelKt")

package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.deeplink

const val notif_entry_to_detail_page = "Vers Détail"

const val notif_entry_to_piv_page = "Vers Départ"
