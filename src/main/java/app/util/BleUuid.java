/*
 * Wraps a ParcelUuid and, when its text ends in the Bluetooth base UUID suffix, keeps the leading
 * eight hex digits as a number so the UUID can be handled in a 16-bit or 32-bit short form. The
 * constructor computes that number once. hasValue, isShort and isInt then pick the form that
 * toBytes, getByteLength and toString use. The static fromBytes goes the other way, rebuilding a
 * ParcelUuid from a 2-byte, 4-byte or 16-byte array.
 */
package app.util;

import android.os.ParcelUuid;

import bytes.ByteUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class BleUuid
{
    ParcelUuid      uuid;
    /**
     * Holds the leading eight hex digits for UUIDs with the base suffix, or -1 for any other UUID;
     * it is set only in the constructor.
     */
    Long numericValue;

    public BleUuid(ParcelUuid uuid)
    {
        this.uuid = uuid;
        this.numericValue = toShortValue(uuid);
    }


    public boolean hasValue() { return this.numericValue != -1; }
    /**
     * Values below 65536 fit in two bytes; for example a 0000abcd prefix gives 43981, which is
     * short, while a 12345678 prefix is not.
     */
    public boolean isShort() { return hasValue() && this.numericValue < Math.pow(2, 16); }
    public boolean isInt() { return hasValue() && !isShort(); }

    public byte [] toBytes() {
        byte [] bytes;
        if (isShort()) {
            bytes =  ByteUtils.shortToBytes(this.numericValue.shortValue());
        } else if (isInt()) {
            bytes =  ByteUtils.intToBytes(this.numericValue.intValue());
        } else {
            bytes =  uuidToBytes(this.uuid);
        }
        // The 2-, 4- or 16-byte array is handed to ByteUtils.reverse before it is returned, and
        // its length always matches getByteLength.
        ByteUtils.reverse(bytes);
        return bytes;
    }

    public int getByteLength() {
        if (isShort()) {
            return 2;
        } else if (isInt()) {
            return 4;
        } else {
            return 16;
        }
    }

    @Override
    public String toString() {
        if (!hasValue()) {
            return this.uuid.toString();
        }

        String result;

        if (this.isShort())
            result = String.format("%04x", this.numericValue);
        else
            result = String.format("%08x", this.numericValue);

        return result;
    }


    // Attributes is a UUID made of this string:
    //    0000aaaa-BASE-UUID suffix
    // if the uuid was not built from a short value, then -1 is returned
    private static Long toShortValue(ParcelUuid uuid)
    {
        String base_uuid_suffix = "-0000-1000-8000-00805f9b34fb";
        // substring(8) drops the first eight hex digits; for 0000abcd-0000-1000-8000-00805f9b34fb
        // what remains equals the suffix, and 0000abcd parses to 43981.
        if (uuid.toString().substring(8).equalsIgnoreCase(base_uuid_suffix)) {
            String value = uuid.toString().substring(0, 8);
            return Long.parseLong(value, 16);
        }
        return -1L;
    }


    public static byte[] uuidToBytes(ParcelUuid uuid) {
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getUuid().getMostSignificantBits());
        bb.putLong(uuid.getUuid().getLeastSignificantBits());
        return bb.array();
    }

    public static ParcelUuid fromBytes(byte[] bytes) {
        if (bytes == null) return null;

        String uuidString = "";

        switch(bytes.length) {
            case 2:
                // create UUID for 16 bit
                uuidString = String.format("0000%04X", ByteUtils.bytesToShort(bytes)) + "-0000-1000-8000-00805f9b34fb";
                break;
            case 4:
                // create UUID for 32 bit
                uuidString = String.format("%04x", ByteUtils.bytesToInt(bytes)) + "-0000-1000-8000-00805f9b34fb";
                break;
            default:
                // create UUID for 128 bit
                long high = ByteBuffer.wrap(bytes).getLong();
                long low = ByteBuffer.wrap(Arrays.copyOfRange(bytes,8,16)).getLong();
                UUID full_uuid = new UUID(high,low);
                return new ParcelUuid(full_uuid);
        }

        return ParcelUuid.fromString(uuidString); // recreate ParcelUUID from String UUID
    }
}
