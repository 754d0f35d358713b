/*
 * Flat serializable graph form, where edges refer to vertices by index.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class GraphSurrogate(
    val vertices: List<VertexSurrogate>,
    val edges: List<EdgeSurrogate>,
)
