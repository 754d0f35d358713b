/*
 * Declares adding and removing a Navigation, with each call returning a Boolean result.
 */
package com.garviro.sdk.core.internal.navigation

import com.garviro.sdk.core.navigation.Navigation

interface INavigationRenderer {
    fun addNavigation(navigation: Navigation): Boolean
    fun removeNavigation(navigation: Navigation, clearOptions: Boolean): Boolean
}
