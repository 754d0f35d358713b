package com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender

import android.opengl.GLES30
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Sets up a GLSurfaceView for OpenGL ES 3.0 and hands its surface and frame callbacks to a
 * [Renderer]; [draw] draws a mesh with a shader on the current surface.
 */
internal class CommonRender(glSurfaceView: GLSurfaceView, private val renderer: Renderer) {

    /** Callbacks on the GL thread. */
    interface Renderer {
        fun onSurfaceCreated(render: CommonRender?)
        fun onSurfaceChanged(render: CommonRender?, width: Int, height: Int)
        fun onDrawFrame(render: CommonRender?)
    }

    private var viewportWidth = 1
    private var viewportHeight = 1

    init {
        glSurfaceView.preserveEGLContextOnPause = true
        glSurfaceView.setEGLContextClientVersion(3)
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        glSurfaceView.setRenderer(object : GLSurfaceView.Renderer {
            override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
                GLES30.glEnable(GLES30.GL_BLEND)
                renderer.onSurfaceCreated(this@CommonRender)
            }

            override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
                viewportWidth = width
                viewportHeight = height
                renderer.onSurfaceChanged(this@CommonRender, width, height)
            }

            override fun onDrawFrame(gl: GL10?) {
                GLES30.glViewport(0, 0, viewportWidth, viewportHeight)
                GLES30.glClearColor(0f, 0f, 0f, 1f)
                GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT or GLES30.GL_DEPTH_BUFFER_BIT)
                renderer.onDrawFrame(this@CommonRender)
            }
        })
        glSurfaceView.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        glSurfaceView.setWillNotDraw(false)
    }

    /** Draws [mesh] with [shader] on the current surface. */
    fun draw(mesh: Mesh, shader: Shader) {
        shader.use()
        mesh.draw()
    }
}
