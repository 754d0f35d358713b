// Stand-in for the GL render thread of the camera view (a GLSurfaceView), which Robolectric does
// not run: a Robolectric shadow that keeps the renderer it is given and, while the view is
// resumed, calls it on the main looper about 30 times a second (surface created and sized first),
// as the render thread would. Nothing is drawn.
package stubs.arcore

import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowGLSurfaceView

@Implements(GLSurfaceView::class)
class ShadowArGLSurfaceView : ShadowGLSurfaceView() {
    @RealObject
    lateinit var view: GLSurfaceView

    private var renderer: GLSurfaceView.Renderer? = null
    private var surfaceCreated = false
    private var resumed = false
    private val handler = Handler(Looper.getMainLooper())

    private val drawFrame = object : Runnable {
        override fun run() {
            val renderer = renderer ?: return
            if (!resumed) return
            if (!surfaceCreated) {
                surfaceCreated = true
                renderer.onSurfaceCreated(null, null)
                renderer.onSurfaceChanged(null, view.width.takeIf { it > 0 } ?: 1080, view.height.takeIf { it > 0 } ?: 1920)
            }
            renderer.onDrawFrame(null)
            handler.postDelayed(this, 33)
        }
    }

    @Implementation
    fun setRenderer(renderer: GLSurfaceView.Renderer) {
        this.renderer = renderer
    }

    @Implementation
    fun setRenderMode(renderMode: Int) {
    }

    @Implementation
    override fun onResume() {
        if (resumed) return
        resumed = true
        handler.post(drawFrame)
    }

    @Implementation
    override fun onPause() {
        resumed = false
        handler.removeCallbacks(drawFrame)
    }
}
