package com.garviro.sdk.core.internal.location

import android.content.Context
import android.view.SurfaceView
import com.garviro.sdk.core.location.LocationSource

/**
 * Session and frame are typed Any, so each implementation casts them to the session and frame
 * types it actually uses. Callers must pass matching objects.
 */
interface IARSurfaceViewHandler: LocationSource {

    /**
     * Frame received from the session. Callback needs to be set before calling [Session]'s update method
     */
    var onFrame: ((Any) -> Unit)?

    /**
     * Represents the current ARSession used
     */
    val session: Any?

    /**
     * Information about whether the current ARSession has a delegate used to track
     * camera positioning changes. (see [onFrame])
     */
    val hasRenderer: Boolean

    /**
     * Binds the provided context and surface view to enable ARCore tracking
     */
    fun bind(context: Context, surfaceView: SurfaceView)

    /**
     * Unbinds the ARCore session when provider is no longer required
     */
    fun unbind()

    /**
     * Process current frame. This frame is provided by the session delegate.
     */
    fun processFrame(frame: Any)

    /**
     * Sets or updates the provided session
     * @param session: [Session]
     */
    fun updateSession(session: Any)

    /**
     * Updates viewport size.
     */
    fun onSurfaceChanged(width: Int, height: Int)
}
