// Stand-in for dev.romainguy kotlin-math's Float3 (not served): a vector of three floats with the
// members the garviro SDK calls (components, subtraction).
package dev.romainguy.kotlin.math

data class Float3(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f) {
    operator fun minus(v: Float3) = Float3(x - v.x, y - v.y, z - v.z)
}
