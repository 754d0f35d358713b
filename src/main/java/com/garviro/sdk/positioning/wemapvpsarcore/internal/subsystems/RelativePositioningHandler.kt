/*
 * Base for pose sources: it holds the latest local pose, which only subclasses can write.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose

internal abstract class RelativePositioningHandler {
    var localPose: LocalPose? = null
        protected set

}
