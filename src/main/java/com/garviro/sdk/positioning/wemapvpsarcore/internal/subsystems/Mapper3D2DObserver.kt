/*
 * Callback through which the levels mapper reports errors, such as a failed levels download.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSourceError

internal fun interface Mapper3D2DObserver {

    fun onError(error: WemapVPSARCoreLocationSourceError)
}
