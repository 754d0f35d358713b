package com.garviro.sdk.core.internal.math

/**
 * Defines available components of a vector.
 */
internal enum class VectorComponent {
    /**
     * Three sets of four names, matching GLSL swizzle sets.
     */
    X, Y, Z, W,
    R, G, B, A,
    S, T, P, Q
}
