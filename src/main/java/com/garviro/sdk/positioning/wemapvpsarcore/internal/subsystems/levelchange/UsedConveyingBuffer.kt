package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange

import com.garviro.sdk.core.internal.model.entities.ConveyingBuffer

/**
 * A conveyor the user was detected on, with the time (ms since the epoch) it was used; while it
 * stays in ConveyingHandler's list, the buffer is not picked again.
 */
internal data class UsedConveyingBuffer(
    val buffer: ConveyingBuffer,
    val usedAtTime: Long,
)
