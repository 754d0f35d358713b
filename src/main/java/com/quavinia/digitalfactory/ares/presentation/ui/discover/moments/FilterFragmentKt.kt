/*
 * Key under which newInstance stores, and onCreateView reads, the category list.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

const val FILTER_LIST_CATEGORIES_ARG = "FILTER_LIST_CATEGORIES_ARG"
