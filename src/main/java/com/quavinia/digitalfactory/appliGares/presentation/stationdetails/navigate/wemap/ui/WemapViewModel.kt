package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

private const val RESCAN_DELAY = 8000L
private const val TIME_OUT_DELAY = 20000L
private const val WE_MAP_TOKEN = "YOUR_WEMAP_TOKEN"
