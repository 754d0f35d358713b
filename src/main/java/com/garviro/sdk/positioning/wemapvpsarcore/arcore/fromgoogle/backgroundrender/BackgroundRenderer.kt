package com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.backgroundrender

import android.content.Context
import com.garviro.sdk.positioning.wemapvpsarcore.R
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender.CommonRender
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender.Mesh
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender.Shader
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender.Texture
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender.VertexBuffer
import com.google.ar.core.Coordinates2d
import com.google.ar.core.Frame
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * This class renders the AR background from camera feed. It creates and hosts the texture given to
 * ARCore to be filled with the camera image.
 */
internal class BackgroundRenderer {

    /**
     * ARCore writes each camera image into this external texture. Its contents are replaced every
     * frame, so no mipmaps; clamping avoids sampling across the opposite edge.
     */
    val cameraColorTexture =
        Texture(
            Texture.Target.TEXTURE_EXTERNAL_OES,
            Texture.WrapMode.CLAMP_TO_EDGE,
            /* useMipmaps= */ false
        )

    /**
     * 32 bytes hold 8 floats, a (u, v) pair for each of the 4 quad corners.
     */
    private val cameraTexCoords = ByteBuffer.allocateDirect(COORDS_BUFFER_SIZE)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    private var backgroundShader: Shader? = null

    /**
     * Allocates and initializes OpenGL resources needed by the background renderer.
     *
     * @param context Needed to access shader source.
     */
    @Throws(IOException::class)
    fun bind(context: Context) {
        backgroundShader = Shader.createFromResource(
            context,
            R.raw.background_show_camera_vert,
            R.raw.background_show_camera_frag,
            null
        )
            .setTexture("u_CameraColorTexture", cameraColorTexture)
            .setDepthTest(false)
            .setDepthWrite(false)
    }

    // VertexBuffer to host camera texture coordinates.
    private val cameraTexCoordsVertexBuffer: VertexBuffer =
        VertexBuffer(2, /* entries= */ null)

    private val mesh: Mesh = Mesh(
        Mesh.PrimitiveMode.TRIANGLE_STRIP,
        /* indexBuffer= */ null,
        arrayOf(
            // Input positions are constant. Only the UVs, which determine texture coordinates, may
            // change with display orientation.
            VertexBuffer(2, NDC_QUAD_COORDS_BUFFER),
            cameraTexCoordsVertexBuffer
        )
    )

    /**
     * Updates the display geometry. This must be called every frame before calling drawBackground().
     *
     *
     * Occasionally, the display geometry may change asynchronously (eg. when the user folds and
     * unfolds their device). This method ensures such changes are reflected in the geometry stored in
     * this class.
     *
     * @param frame The current [Frame] as returned by [Session.update].
     */
    fun updateDisplayGeometry(frame: Frame) {
        // The UVs are recomputed only when ARCore reports a rotation or size change; otherwise the
        // previous ones stay valid.
        if (frame.hasDisplayGeometryChanged()) {
            // If display rotation changed (also includes view size change), we need to re-query the uv
            // coordinates for the on-screen portion of the camera image.
            frame.transformCoordinates2d(
                Coordinates2d.OPENGL_NORMALIZED_DEVICE_COORDINATES,
                NDC_QUAD_COORDS_BUFFER,
                Coordinates2d.TEXTURE_NORMALIZED,
                cameraTexCoords
            )
            // The new UVs must be uploaded here, or the mesh keeps sampling with the old ones.
            cameraTexCoordsVertexBuffer.set(cameraTexCoords)
        }
    }

    /**
     * Draws the AR background image. The image will be drawn such that virtual content rendered with
     * the matrices provided by [com.google.ar.core.Camera.getViewMatrix] and
     * [com.google.ar.core.Camera.getProjectionMatrix] will
     * accurately follow static physical objects. This must be called **before** drawing virtual
     * content.
     *
     * @param render The `CommonRender` object.
     */
    fun drawBackground(render: CommonRender) {
        // The shader is null if bind() failed or was never called, and the draw is then skipped.
        if (backgroundShader == null) return
        render.draw(mesh, backgroundShader!!)
    }

    companion object {
        private val TAG: String = "BackgroundRenderer"

        /**
         * 32 bytes = 8 floats = 4 vertices × (x, y).
         */
        private const val COORDS_BUFFER_SIZE = 32
        private val NDC_QUAD_COORDS_BUFFER: FloatBuffer = ByteBuffer.allocateDirect(COORDS_BUFFER_SIZE)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply {
                // Corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
                // Together they form two triangles that cover -1..+1 on both axes, the full
                // screen.
                put(
                    floatArrayOf(
                        /*0:*/-1f, -1f, /*1:*/ +1f, -1f, /*2:*/ -1f, +1f, /*3:*/ +1f, +1f
                    )
                )
            }
    }
}
