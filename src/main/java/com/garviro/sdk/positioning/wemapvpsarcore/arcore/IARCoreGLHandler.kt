/*
 * Extends the session-handler contract with binding to a GLSurfaceView.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.arcore

import android.opengl.GLSurfaceView

internal interface IARCoreGLHandler : IARCoreHandler {
    fun bind(glSurfaceView: GLSurfaceView)
}
