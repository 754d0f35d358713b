/*
 * Lists three display modes: an empty favorites list, a search list and a favorites list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search

enum class DisplayType {
    EMPTY_FAVORITE_LIST,
    SEARCH_LIST,
    FAVORITE_LIST,
}
