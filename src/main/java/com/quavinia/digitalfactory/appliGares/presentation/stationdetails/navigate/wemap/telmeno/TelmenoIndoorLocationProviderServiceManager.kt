package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.telmeno

import com.telmeno.naosdk.managers.NaoServiceManager

/**
 * [NaoServiceManager] for the Telmeno indoor location provider.
 */
class TelmenoIndoorLocationProviderServiceManager : NaoServiceManager()
