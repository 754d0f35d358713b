/*
 * Holds the shared preferences key under which the navigation choice is stored.
 */
package com.quavinia.digitalfactory.data.navigationChoice

const val NAVIGATION_CHOICE_SHARED_PREF = "NAVIGATION_CHOICE_SHARED_PREF"
