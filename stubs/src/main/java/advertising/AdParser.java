// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Splits BLE advertisement bytes into AD structures: each is a length byte (counting the type
// byte and the data), a type byte and the data; a zero length ends the advertisement.
package advertising;

import java.util.Arrays;

public final class AdParser {
    private AdParser() {
    }

    public static AdDataList parse(byte[] bytes) {
        AdDataList list = new AdDataList();
        int i = 0;
        while (bytes != null && i < bytes.length) {
            int length = bytes[i] & 0xFF;
            if (length == 0 || i + length >= bytes.length) {
                break;
            }
            int type = bytes[i + 1] & 0xFF;
            list.add(new AdStructure(type, Arrays.copyOfRange(bytes, i + 2, i + 1 + length)));
            i += length + 1;
        }
        return list;
    }

    /** The first structure of the given type, or null. */
    public static AdStructure find(AdDataList list, int type) {
        for (AdStructure structure : list) {
            if (structure.getType() == type) {
                return structure;
            }
        }
        return null;
    }

    public static AdDataList findAll(AdDataList list, int type) {
        AdDataList found = new AdDataList();
        for (AdStructure structure : list) {
            if (structure.getType() == type) {
                found.add(structure);
            }
        }
        return found;
    }
}
