/*
 * Contract for handlers that own an ARCore session's lifecycle. session is nullable, so callers
 * must check it before use.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.arcore

import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender.CommonRender
import com.google.ar.core.Session

internal interface IARCoreHandler {

    val session: Session?

    fun start()
    fun stop()

    fun unbind()

    fun updateSession(session: Session)
    fun onSurfaceChanged(render: CommonRender?, width: Int, height: Int)
}
