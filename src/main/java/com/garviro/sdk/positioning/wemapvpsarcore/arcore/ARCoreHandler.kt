/*
 * Runs an ARCore session with no GL surface: start opens the session and then resumes
 * display-rotation tracking, while stop pauses tracking and then stops the session, the reverse
 * order. unbind destroys the session. updateSession and onSurfaceChanged both delegate to one
 * shared DisplayRotationHelper.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.arcore

import android.content.Context
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.DisplayRotationHelper
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender.CommonRender
import com.google.ar.core.Session

internal class ARCoreHandler(private val context: Context) : IARCoreHandler {

    private val arCore = ARCore()
    private val displayRotationHelper = DisplayRotationHelper(context)

    override val session: Session?
        get() = arCore.session

    override fun start() {
        arCore.start(context)
        displayRotationHelper.onResume()
    }

    override fun stop() {
        displayRotationHelper.onPause()
        arCore.stop()
    }

    override fun unbind() {
        arCore.destroy()
    }

    override fun updateSession(session: Session) {
        displayRotationHelper.updateSessionIfNeeded(session)
    }

    override fun onSurfaceChanged(render: CommonRender?, width: Int, height: Int) {
        displayRotationHelper.onSurfaceChanged(width, height)
    }
}
