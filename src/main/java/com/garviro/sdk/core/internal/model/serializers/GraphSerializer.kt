/*
 * Decodes a Graph by reading the flat GraphSurrogate form and rebuilding the vertices, then the
 * edges that point at those vertices by list index.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.internal.model.entities.graph.Edge
import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.internal.model.entities.graph.Vertex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object GraphSerializer : KSerializer<Graph> {
    private val serializer = GraphSurrogate.serializer()

    /**
     * Sharing the surrogate's descriptor gives Graph the same serial shape as GraphSurrogate.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(
        encoder: Encoder,
        value: Graph,
    ) {
        TODO("Not implemented and not necessary")
    }

    override fun deserialize(decoder: Decoder): Graph {
        val surrogate =
            decoder.decodeSerializableValue(
                serializer,
            )
        val vertices =
            surrogate.vertices.map {
                Vertex(
                    it.coords,
                    it.id,
                    it.properties ?: Vertex.Properties(),
                )
            }
        // Edges are mapped after vertices because each edge finds its endpoints by position:
        // indices 0 and 2 link the first and third vertex, and an out-of-range index throws
        // IndexOutOfBoundsException.
        val edges =
            surrogate.edges.map {
                Edge(
                    vertices[it.vertex1Idx],
                    vertices[it.vertex2Idx],
                    it.properties ?: Edge.Properties(),
                    it.id,
                )
            }
        return Graph(vertices, edges)
    }
}
