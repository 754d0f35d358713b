// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// One AD structure of a BLE advertisement: its type byte and its data (the bytes after the type).
package advertising;

public class AdStructure {
    private final int type;
    private final byte[] data;

    public AdStructure(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    /** Length of the data. */
    public int getLength() {
        return data.length;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Width in bytes of the UUID that starts the data of a UUID-list or service-data structure:
     * 16-bit (types 0x02, 0x03, 0x16), 32-bit (0x04, 0x05, 0x20), 128-bit (0x06, 0x07, 0x21); 0
     * for the other types.
     */
    public static int uuidLength(int type) {
        switch (type) {
            case 0x02:
            case 0x03:
            case 0x16:
                return 2;
            case 0x04:
            case 0x05:
            case 0x20:
                return 4;
            case 0x06:
            case 0x07:
            case 0x21:
                return 16;
            default:
                return 0;
        }
    }
}
