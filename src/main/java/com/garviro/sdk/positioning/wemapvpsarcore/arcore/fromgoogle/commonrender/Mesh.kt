/*
 * Holds a mesh's vertex buffers and optional index buffer and issues the GL draw call. draw()
 * binds each vertex buffer to the attribute location equal to its array index, draws with either
 * glDrawElements or glDrawArrays, and then disables those attributes again. It expects a current
 * GL context with the right program already in use, which CommonRender.draw sets up through
 * Shader.use.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender

import android.opengl.GLES30
import java.nio.IntBuffer

/**
 * Vertices to draw: vertex buffer i feeds the shader's attribute at location i. With an index
 * buffer the vertices are drawn in its order, otherwise in their own.
 */
internal class Mesh(
    private val primitiveMode: PrimitiveMode,
    private val indexBuffer: IntBuffer?,
    private val vertexBuffers: Array<VertexBuffer>
) {

    enum class PrimitiveMode(val glMode: Int) {
        POINTS(GLES30.GL_POINTS),
        LINE_STRIP(GLES30.GL_LINE_STRIP),
        LINE_LOOP(GLES30.GL_LINE_LOOP),
        LINES(GLES30.GL_LINES),
        TRIANGLE_STRIP(GLES30.GL_TRIANGLE_STRIP),
        TRIANGLE_FAN(GLES30.GL_TRIANGLE_FAN),
        TRIANGLES(GLES30.GL_TRIANGLES),
    }

    init {
        // draw() takes the vertex count from the first buffer, so an empty array is rejected here.
        require(vertexBuffers.isNotEmpty()) { "A mesh needs at least one vertex buffer" }
    }

    fun draw() {
        vertexBuffers.forEachIndexed { location, buffer ->
            GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, buffer.bufferId)
            GLES30.glEnableVertexAttribArray(location)
            // Each attribute is read as tightly packed floats (stride 0, offset 0), with
            // numberOfEntriesPerVertex components per vertex.
            GLES30.glVertexAttribPointer(location, buffer.numberOfEntriesPerVertex, GLES30.GL_FLOAT, false, 0, 0)
        }
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
        if (indexBuffer != null) {
            // duplicate() lets the rewind start at index 0 without moving the caller's buffer
            // position; limit() is the number of indices drawn.
            val indices = indexBuffer.duplicate().also { it.rewind() }
            GLES30.glDrawElements(primitiveMode.glMode, indices.limit(), GLES30.GL_UNSIGNED_INT, indices)
        } else {
            // Without indices, the count comes from buffer 0 alone, so the other buffers must hold
            // at least that many vertices.
            GLES30.glDrawArrays(primitiveMode.glMode, 0, vertexBuffers[0].numberOfVertices)
        }
        // Disabling the attributes keeps a later mesh with fewer buffers from reading stale
        // arrays.
        vertexBuffers.indices.forEach { GLES30.glDisableVertexAttribArray(it) }
    }
}
