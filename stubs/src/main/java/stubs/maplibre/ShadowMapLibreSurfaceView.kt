// Stand-in for the GL surface of MapLibre's map view, which Robolectric does not create: a
// Robolectric shadow that, once the view is attached to a window, tells the map renderer that its
// surface exists (as the render thread does once EGL is up), so the map view initialises its map.
// No frame is rendered.
package stubs.maplibre

import org.maplibre.android.maps.renderer.surfaceview.MapLibreGLSurfaceView
import org.maplibre.android.maps.renderer.surfaceview.SurfaceViewMapRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector

@Implements(MapLibreGLSurfaceView::class)
class ShadowMapLibreSurfaceView : ShadowSurfaceView() {
    @RealObject
    lateinit var view: MapLibreGLSurfaceView

    @Implementation
    fun setRenderer(renderer: SurfaceViewMapRenderer) {
        Reflector.reflector(SurfaceViewReflector::class.java, view).setRenderer(renderer)
        // run once the view is attached to a window
        view.post { renderer.onSurfaceCreated(null) }
    }

    @ForType(MapLibreGLSurfaceView::class)
    interface SurfaceViewReflector {
        @Direct
        fun setRenderer(renderer: SurfaceViewMapRenderer)
    }
}
