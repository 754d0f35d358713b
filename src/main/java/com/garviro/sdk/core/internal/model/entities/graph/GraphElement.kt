package com.garviro.sdk.core.internal.model.entities.graph

/**
 * GraphElement can be a vertex or a edge
 */
internal sealed interface GraphElement
