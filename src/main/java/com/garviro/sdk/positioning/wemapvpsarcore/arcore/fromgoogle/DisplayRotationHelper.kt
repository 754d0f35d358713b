package com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import com.google.ar.core.Session

/**
 * Tells the ARCore session the display's rotation and the size of the drawing surface whenever
 * either changes, so the camera image is laid out for the screen as it is held.
 */
internal class DisplayRotationHelper(context: Context) : DisplayManager.DisplayListener {

    private val displayManager = context.getSystemService(DisplayManager::class.java)
    private val display: Display? = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)

    private var viewportChanged = false
    private var viewportWidth = 0
    private var viewportHeight = 0

    /** Starts listening to display changes (call from the owner's resume). */
    fun onResume() {
        displayManager?.registerDisplayListener(this, null)
    }

    /** Stops listening to display changes (call from the owner's pause). */
    fun onPause() {
        displayManager?.unregisterDisplayListener(this)
    }

    /** Records the new surface size; the session gets it at the next [updateSessionIfNeeded]. */
    fun onSurfaceChanged(width: Int, height: Int) {
        viewportWidth = width
        viewportHeight = height
        viewportChanged = true
    }

    /** Passes rotation and surface size to [session] if they changed since the last call. */
    fun updateSessionIfNeeded(session: Session) {
        if (!viewportChanged) return
        session.setDisplayGeometry(display?.rotation ?: Surface.ROTATION_0, viewportWidth, viewportHeight)
        viewportChanged = false
    }

    override fun onDisplayAdded(displayId: Int) {}

    override fun onDisplayRemoved(displayId: Int) {}

    override fun onDisplayChanged(displayId: Int) {
        viewportChanged = true
    }
}
