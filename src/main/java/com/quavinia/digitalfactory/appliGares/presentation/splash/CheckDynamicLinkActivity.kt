package com.quavinia.digitalfactory.appliGares.presentation.splash

import com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink.DynamicLinkRouting

/**
 * The splash's base: DynamicLinkRouting checks the launching dynamic link's station (?uic=) and
 * holds shouldWaitForApiStations until it is known; the splash implements
 * dynamicLinkGoToHomeActivity.
 */
abstract class CheckDynamicLinkActivity : DynamicLinkRouting()
