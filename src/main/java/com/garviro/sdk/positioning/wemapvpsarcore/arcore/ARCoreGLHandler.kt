package com.garviro.sdk.positioning.wemapvpsarcore.arcore

import android.content.Context
import android.opengl.GLSurfaceView
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.DisplayRotationHelper
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.backgroundrender.BackgroundRenderer
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender.CommonRender
import com.google.ar.core.Frame
import com.google.ar.core.Session
import java.io.IOException

/**
 * Runs the ARCore session and draws its camera image onto the bound GLSurfaceView, passing each
 * frame it gets to the listener.
 */
internal class ARCoreGLHandler(private val context: Context) : IARCoreGLHandler, CommonRender.Renderer {

    /**
     * Called on the render thread while frameImageInUseLock is held, once per frame that
     * session.update() returns.
     */
    interface Listener {
        fun onNewFrame(frame: Frame)
    }

    private val arCore = ARCore()
    private val displayRotationHelper = DisplayRotationHelper(context)
    private lateinit var backgroundRenderer: BackgroundRenderer

    private val frameImageInUseLock = Object()
    private var hasSetTextureNames = false

    var listener: Listener? = null
    private var glSurfaceView: GLSurfaceView? = null
    override val session: Session?
        get() = arCore.session

    override fun start() {
        // bind() must come first, because resuming rendering needs the view.
        if (glSurfaceView == null) throw RuntimeException("GLSurfaceView should be bound to ArCoreHandler before calling start")

        // The session starts before the surface resumes so the first onDrawFrame finds a session.
        arCore.start(context)
        glSurfaceView?.onResume()
        displayRotationHelper.onResume()
    }

    override fun stop() {
        // Reverse of start(): rendering pauses before the session stops.
        displayRotationHelper.onPause()
        glSurfaceView?.onPause()
        arCore.stop()
    }

    override fun bind(glSurfaceView: GLSurfaceView) {
        this.glSurfaceView = glSurfaceView
        // The created CommonRender is not kept here; this handler receives its surface and draw
        // callbacks.
        CommonRender(glSurfaceView, this)
    }

    override fun unbind() {
        this.glSurfaceView = null
        // Also destroys the ARCore session, so using the handler again needs a new bind() and
        // start().
        arCore.destroy()
        hasSetTextureNames = false
    }

    override fun onSurfaceCreated(render: CommonRender?) {
        // Prepare the rendering objects. This involves reading shaders, which may throw an
        // IOException.
        try {
            // Create the camera image renderer.
            backgroundRenderer = BackgroundRenderer()
            backgroundRenderer.bind(context)

        } catch (e: IOException) {
            // Only logged: the shader stays null, and drawBackground() then draws nothing.
            Logger.e("Failed to read a required asset file $e")
        }
    }

    override fun updateSession(session: Session) {
        displayRotationHelper.updateSessionIfNeeded(session)
    }

    override fun onSurfaceChanged(render: CommonRender?, width: Int, height: Int) {
        displayRotationHelper.onSurfaceChanged(width, height)
    }

    // Called on Render Thread (GLSurfaceView.Renderer.onDrawFrame())
    override fun onDrawFrame(render: CommonRender?) {
        // With no session there is nothing to update or draw, so the frame is skipped.
        val session = arCore.session ?: return

        // Update, draw and listener notification all run under one lock, so anything else
        // synchronizing on it waits for the whole frame.
        synchronized(frameImageInUseLock) {
            // Notify ARCore session that the view size changed so that
            // the perspective matrix and the video background can be
            // properly adjusted.
            updateSession(session)

            // ARCore is given the camera texture id once, on the render thread where the texture
            // lives; later frames reuse it.
            if (!hasSetTextureNames) {
                session.setCameraTextureName(backgroundRenderer.cameraColorTexture.textureId)
                hasSetTextureNames = true
            }

            // Obtain the current frame from the AR Session. When the configuration is set to
            // UpdateMode.BLOCKING (it is by default), this will throttle the rendering to the
            // camera framerate.
            val frame = try {
                session.update()
            } catch (e: Exception) {
                Logger.e("Failed to obtain current camera frame with error - $e")
                // Leaves the lock; nothing is drawn and the listener is not told about this frame.
                return
            }

            backgroundRenderer.updateDisplayGeometry(frame)
            // A zero timestamp means no camera image has arrived yet, so drawing would show stale
            // texture contents.
            if (frame.timestamp != 0L) {
                backgroundRenderer.drawBackground(render!!)
            }

            listener?.onNewFrame(frame)
        }
    }

}
