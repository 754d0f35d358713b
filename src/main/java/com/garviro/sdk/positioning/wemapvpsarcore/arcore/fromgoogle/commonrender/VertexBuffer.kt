package com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender

import android.opengl.GLES30
import java.nio.FloatBuffer

/**
 * A GL array buffer of floats, [numberOfEntriesPerVertex] per vertex (made on the GL thread).
 * [set] replaces its contents; null leaves it empty.
 */
internal class VertexBuffer(val numberOfEntriesPerVertex: Int, entries: FloatBuffer?) {

    val bufferId: Int

    var numberOfVertices = 0
        private set

    init {
        val ids = IntArray(1)
        GLES30.glGenBuffers(1, ids, 0)
        bufferId = ids[0]
        set(entries)
    }

    fun set(entries: FloatBuffer?) {
        // The whole buffer is uploaded, whatever position it was left at.
        val data = entries?.duplicate()?.also { it.rewind() }
        val size = data?.limit() ?: 0
        numberOfVertices = size / numberOfEntriesPerVertex
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, bufferId)
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, size * Float.SIZE_BYTES, data, GLES30.GL_DYNAMIC_DRAW)
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
    }
}
