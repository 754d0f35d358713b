package com.garviro.sdk.positioning.telmeno

import com.telmeno.naosdk.managers.NaoServiceManager

/**
 * Extends NaoServiceManager class. No code or behavior addition
 */
class TelmenoLocationSourceServiceManager: NaoServiceManager()
