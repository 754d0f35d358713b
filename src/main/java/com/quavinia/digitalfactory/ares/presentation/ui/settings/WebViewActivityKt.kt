/*
 * Intent extra key under which WebViewActivity reads its URL.
 */
@file:JvmName("WebViewActivityKt")

package com.quavinia.digitalfactory.ares.presentation.ui.settings

const val WEB_VIEW_URL_ARG = "LEGAL_NOTICES_URL_ARG"
