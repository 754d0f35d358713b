package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import com.telmeno.naosdk.managers.NaoServiceManager

/**
 * Subclasses NaoServiceManager without adding any members or overrides.
 */
class TelmenoServiceManager : NaoServiceManager()
