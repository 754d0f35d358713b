/*
 * Parses text into a NavigationChoice by exact, case-sensitive enum name, falling back to NONE for
 * anything unmatched, such as "in_app_navigation" or an empty string.
 */
@file:JvmName("NavigationChoiceKt")

package com.quavinia.digitalfactory.domain.navigationchoices.repo

fun String.toNavigationChoice(): NavigationChoice {
    return NavigationChoice.values().find { this == it.name } ?: NavigationChoice.NONE
}
