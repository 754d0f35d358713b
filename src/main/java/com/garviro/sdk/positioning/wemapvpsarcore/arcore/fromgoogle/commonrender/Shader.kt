/*
 * Compiles and links a GL program and applies its per-use state. createFromResource reads two raw
 * resources and inserts the #define lines. The constructor compiles both stages, links them, and
 * throws IllegalStateException with the GL log on any failure. setTexture, setDepthTest and
 * setDepthWrite only record settings and return this for chaining. use() then applies the program,
 * the depth state and the texture bindings, so it must run on the GL thread before a mesh is
 * drawn.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender

import android.content.Context
import android.opengl.GLES30
import java.io.IOException

/**
 * A GL program built from a vertex and a fragment shader, with the textures bound to its samplers
 * and the depth settings applied each time it is used.
 */
internal class Shader private constructor(vertexSource: String, fragmentSource: String) {

    private val programId: Int
    /**
     * Insertion order fixes the texture units. For example, setTexture("a") then setTexture("b")
     * gives a unit 0 and b unit 1, and setting "a" again replaces its texture but keeps unit 0.
     */
    private val textures = linkedMapOf<String, Texture>()
    /**
     * Depth test and depth writes stay on unless turned off.
     */
    private var depthTest = true
    private var depthWrite = true

    init {
        val vertexShader = compile(GLES30.GL_VERTEX_SHADER, vertexSource)
        val fragmentShader = compile(GLES30.GL_FRAGMENT_SHADER, fragmentSource)
        programId = GLES30.glCreateProgram()
        GLES30.glAttachShader(programId, vertexShader)
        GLES30.glAttachShader(programId, fragmentShader)
        GLES30.glLinkProgram(programId)
        val status = IntArray(1)
        GLES30.glGetProgramiv(programId, GLES30.GL_LINK_STATUS, status, 0)
        // The shaders are deleted once linking is done; GL keeps them alive while they are
        // attached to the program.
        GLES30.glDeleteShader(vertexShader)
        GLES30.glDeleteShader(fragmentShader)
        // When linking fails, the log is read before the program is deleted, then the error is
        // thrown.
        if (status[0] == GLES30.GL_FALSE) {
            val log = GLES30.glGetProgramInfoLog(programId)
            GLES30.glDeleteProgram(programId)
            throw IllegalStateException("Shader program failed to link: $log")
        }
    }

    /** Binds [texture] to the sampler uniform [name]. */
    fun setTexture(name: String, texture: Texture): Shader = apply { textures[name] = texture }

    fun setDepthTest(enabled: Boolean): Shader = apply { depthTest = enabled }

    fun setDepthWrite(enabled: Boolean): Shader = apply { depthWrite = enabled }

    /** Makes this program current with its depth settings and textures. */
    fun use() {
        GLES30.glUseProgram(programId)
        // Depth state is global GL state, so it is set on every use to undo whatever the previous
        // shader left.
        if (depthTest) GLES30.glEnable(GLES30.GL_DEPTH_TEST) else GLES30.glDisable(GLES30.GL_DEPTH_TEST)
        GLES30.glDepthMask(depthWrite)
        // The unit is the entry's position in the map; each sampler uniform is pointed at that
        // unit.
        textures.entries.forEachIndexed { unit, (name, texture) ->
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0 + unit)
            GLES30.glBindTexture(texture.target.glTarget, texture.textureId)
            GLES30.glUniform1i(GLES30.glGetUniformLocation(programId, name), unit)
        }
    }

    companion object {
        /**
         * A shader from two raw resources; each of [defines] becomes a `#define` line after the
         * sources' `#version` line.
         */
        @Throws(IOException::class)
        fun createFromResource(
            context: Context,
            vertexResourceId: Int,
            fragmentResourceId: Int,
            defines: Map<String, String>?
        ): Shader {
            // use{} closes the resource stream after the text is read.
            fun read(id: Int) = context.resources.openRawResource(id).bufferedReader().use { it.readText() }
            return Shader(
                insertDefines(read(vertexResourceId), defines),
                insertDefines(read(fragmentResourceId), defines)
            )
        }

        private fun insertDefines(source: String, defines: Map<String, String>?): String {
            // With no defines, the source is returned unchanged.
            if (defines.isNullOrEmpty()) return source
            val defineLines = defines.entries.joinToString("") { "#define ${it.key} ${it.value}\n" }
            val lines = source.lines()
            // GLSL requires #version before other statements, so the defines go right after it.
            // For example, "#version 300 es\nvoid main(){}" with {A: 1} becomes "#version 300
            // es\n#define A 1\nvoid main(){}".
            val versionIndex = lines.indexOfFirst { it.trimStart().startsWith("#version") }
            // Without a #version line, the defines are put in front; trimEnd drops the last
            // newline because joinToString already adds a separator.
            return if (versionIndex < 0) defineLines + source
            else (lines.subList(0, versionIndex + 1) + defineLines.trimEnd('\n') + lines.drop(versionIndex + 1)).joinToString("\n")
        }

        private fun compile(type: Int, source: String): Int {
            val shader = GLES30.glCreateShader(type)
            GLES30.glShaderSource(shader, source)
            GLES30.glCompileShader(shader)
            val status = IntArray(1)
            GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, status, 0)
            // On a compile failure, the log is read before the shader is deleted, then the error
            // is thrown.
            if (status[0] == GLES30.GL_FALSE) {
                val log = GLES30.glGetShaderInfoLog(shader)
                GLES30.glDeleteShader(shader)
                throw IllegalStateException("Shader failed to compile: $log")
            }
            return shader
        }
    }
}
