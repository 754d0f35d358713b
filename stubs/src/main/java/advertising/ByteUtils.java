// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Byte helpers of the BLE advertisement parser (big-endian).
package advertising;

public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] toBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Reverses the array in place. */
    public static void reverse(byte[] bytes) {
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte b = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = b;
        }
    }
}
