/*
 * Pairs an id with a category group name; two keys are equal only when both fields match.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories

data class Key(
    val id: String,
    val categoryGroupName: String
)
