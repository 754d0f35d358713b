package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

/**
 * Returns null when the state is any other subtype, so callers can chain with ?. instead of
 * casting.
 */
fun TopScreenState.toScreenPreview() = this as? TopScreenState.Preview

fun TopScreenState.toScreenNavigation() = this as? TopScreenState.Navigation

fun TopScreenState.toScreenDetails() = this as? TopScreenState.Details

fun TopScreenState.toScreenHomeList() = this as? TopScreenState.HomeList

/**
 * as? binds tighter than !=, so each isScreen check is true only when the receiver is that exact
 * subtype.
 */
fun TopScreenState.isScreenPreview() = this as? TopScreenState.Preview != null

fun TopScreenState.isScreenNavigation() = this as? TopScreenState.Navigation != null

fun TopScreenState.isScreenDetails() = this as? TopScreenState.Details != null

fun TopScreenState.isScreenHomeList() = this as? TopScreenState.HomeList != null
