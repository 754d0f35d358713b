// Stand-in for the phone's camera and motion tracking as ARCore reports them (a device): the
// picture in front of the camera and where the camera stands in ARCore's local frame. The ARCore
// stand-in (ShadowArSession and the shadows next to it) builds each frame from them, and
// ShadowArGLSurfaceView draws frames while the camera view is resumed. Tests point the camera at
// a picture with show(); with no picture the camera is covered and ARCore does not track.
package stubs.arcore

object ArCameraDevice {
    @Volatile var width = 640
        private set
    @Volatile var height = 480
        private set
    @Volatile var pixels: IntArray? = null
        private set

    /** Position (metres) and orientation (x, y, z, w) of the camera in ARCore's local frame. */
    @Volatile var translation = floatArrayOf(0f, 0f, 0f)
    @Volatile var rotation = floatArrayOf(0f, 0f, 0f, 1f)

    /** Shows the camera a picture of [width] x [height] ARGB pixels, row by row. */
    fun show(width: Int, height: Int, argb: IntArray) {
        require(argb.size == width * height) { "picture of ${argb.size} pixels, not $width x $height" }
        this.width = width
        this.height = height
        this.pixels = argb.copyOf()
    }

    fun moveTo(x: Float, y: Float, z: Float) {
        translation = floatArrayOf(x, y, z)
    }

    /** The user walks on one floor to [x], [z]: the camera stays at the height it is held. */
    fun walkTo(x: Float, z: Float) {
        translation = floatArrayOf(x, translation[1], z)
    }

    fun reset() {
        pixels = null
        translation = floatArrayOf(0f, 0f, 0f)
        rotation = floatArrayOf(0f, 0f, 0f, 1f)
    }
}
