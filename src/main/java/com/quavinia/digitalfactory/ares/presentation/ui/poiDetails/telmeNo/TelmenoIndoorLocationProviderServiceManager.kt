/*
 * Subclasses NaoServiceManager as is, adding or overriding no members.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.telmeNo

import com.telmeno.naosdk.managers.NaoServiceManager

class TelmenoIndoorLocationProviderServiceManager : NaoServiceManager()
