package com.garviro.sdk.core.navigation.manager

import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.info.NavigationInfo
import java.util.concurrent.TimeUnit

/**
 * Holds at most one navigation at a time. hasActiveNavigation, activeNavigation and navigationInfo
 * all describe that same navigation, and the two nullable properties are null when none is active.
 * infoUpdatePeriod is read in infoUpdateTimeUnit, so both must be set together to change the
 * refresh rate.
 */
interface INavigationManager {

    /**
     * Indicates whether there is an active navigation
     */

    val hasActiveNavigation: Boolean

    /**
     * Returns the active navigation.
     *
     * @return null if there is no active navigation
     */
    val activeNavigation: Navigation?

    /**
     * Returns the information of the active navigation.
     * The value is updated periodically based on [infoUpdatePeriod].
     *
     * @return null if there is no active navigation
     */
    val navigationInfo: NavigationInfo?

    /**
     * The period at which [navigationInfo] is updated.
     * Its unit is given by [infoUpdateTimeUnit].
     */

    var infoUpdatePeriod: Long

    /**
     * The unit of the time used to measure the period at which [navigationInfo] is updated.
     */

    var infoUpdateTimeUnit: TimeUnit

    /**
     * Stops the current navigation, if there is one.
     */

    fun stopNavigation(): Result<Navigation>

    /**
     * Adds a listener to listen for changes to the active navigation and its information.
     *
     * @param listener The [NavigationManagerListener] to add
     * @return Returns `true` if the listener was successfully added.
     */

    fun addListener(listener: NavigationManagerListener): Boolean

    /**
     * Removes the specified listener previously added using [addListener].
     *
     * @param listener The [NavigationManagerListener] to remove
     * @return Returns `true` if the listener was successfully removed.
     */

    fun removeListener(listener: NavigationManagerListener): Boolean

}
