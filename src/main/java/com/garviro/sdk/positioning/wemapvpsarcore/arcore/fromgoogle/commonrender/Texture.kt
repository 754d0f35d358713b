/*
 * Generates one GL texture name when constructed, binds it to the chosen target and sets its
 * minification, magnification and S/T wrap parameters. Init leaves that texture bound, and it must
 * run with a current GL context.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.arcore.fromgoogle.commonrender

import android.opengl.GLES11Ext
import android.opengl.GLES30

/**
 * A GL texture (made on the GL thread). [textureId] is the name to give to the sampler, or to
 * ARCore for the camera image.
 */
internal class Texture(val target: Target, wrapMode: WrapMode, useMipmaps: Boolean = true) {

    enum class Target(val glTarget: Int) {
        TEXTURE_2D(GLES30.GL_TEXTURE_2D),
        TEXTURE_EXTERNAL_OES(GLES11Ext.GL_TEXTURE_EXTERNAL_OES),
    }

    enum class WrapMode(val glWrapMode: Int) {
        CLAMP_TO_EDGE(GLES30.GL_CLAMP_TO_EDGE),
        MIRRORED_REPEAT(GLES30.GL_MIRRORED_REPEAT),
        REPEAT(GLES30.GL_REPEAT),
    }

    val textureId: Int

    init {
        val ids = IntArray(1)
        GLES30.glGenTextures(1, ids, 0)
        textureId = ids[0]
        // glTexParameteri acts on whichever texture is currently bound to the target, so binding
        // first is what makes the settings below land on this texture.
        GLES30.glBindTexture(target.glTarget, textureId)
        GLES30.glTexParameteri(
            target.glTarget, GLES30.GL_TEXTURE_MIN_FILTER,
            if (useMipmaps) GLES30.GL_LINEAR_MIPMAP_LINEAR else GLES30.GL_LINEAR
        )
        GLES30.glTexParameteri(target.glTarget, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR)
        GLES30.glTexParameteri(target.glTarget, GLES30.GL_TEXTURE_WRAP_S, wrapMode.glWrapMode)
        GLES30.glTexParameteri(target.glTarget, GLES30.GL_TEXTURE_WRAP_T, wrapMode.glWrapMode)
    }
}
