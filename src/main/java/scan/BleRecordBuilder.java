/*
 * Collects BleAdvertisement records and serializes them into one big-endian binary block with
 * DataOutputStream. addRecord appends and tracks the latest timestamp; reset empties the list.
 * toByteArray first asks computeSize for the expected total, writes it and the record count as a
 * header, then per record a timestamp, a field count and a series of type-length-value fields.
 * computeSize must mirror every write in toByteArray, since its result is both the header length
 * and the size checked at the end.
 */
package scan;

import android.os.ParcelUuid;

import advertising.ByteUtils;
import app.util.BleUuid;

import com.telmeno.helpers.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class BleRecordBuilder extends BaseRecordBuilder {

  private long timestamp;
  private int recordCount;
  /**
   * Vector of BleAdvertisement, replaced with a new one on reset, so getRecordCount reports 0
   * afterwards.
   */
  private Vector records;

  public BleRecordBuilder() {
    super();

    reset();
  }

  public void addRecord(BleAdvertisement record) {
    records.add(record);
    recordCount++;
    // The builder timestamp follows the last added record, not the earliest.
    timestamp = record.timestamp;
  }

  public int getRecordCount() {
    return records == null ? 0 : records.size();
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void reset() {
    recordCount = 0;
    timestamp = 0;

    records = new Vector();
  }

  public byte[] toByteArray() {
    int manufacturerIndex;
    int records_byte_size = computeSize();
    ByteArrayOutputStream byteStream;
    DataOutputStream out;

    byteStream = new ByteArrayOutputStream(records_byte_size);
    out = new DataOutputStream(byteStream);

    try {
      // Header: total size in bytes, then record count, each written as a 2-byte short, so values
      // above 65535 lose their high bits.
      out.writeShort(records_byte_size);
      out.writeShort(getRecordCount());

      Iterator recordIterator = records.iterator();
      while (recordIterator.hasNext()) {
        BleAdvertisement bleAdvertisement = (BleAdvertisement) recordIterator.next();
        out.writeLong(bleAdvertisement.timestamp);

        // Number of fields in this record
        int fieldCount = 1;
        // Field count is 1 for the tx power field plus names, each service UUID, flags, service
        // data and manufacturer entries, written as a single byte.
        if (bleAdvertisement.completeName != null && !bleAdvertisement.completeName.equalsIgnoreCase("")) {
          fieldCount++;
        }
        if (bleAdvertisement.shortName != null && !bleAdvertisement.shortName.equalsIgnoreCase("")) {
          fieldCount++;
        }
        if (bleAdvertisement.serviceUuids != null) {
          fieldCount += bleAdvertisement.serviceUuids.size();
        }
        if (bleAdvertisement.flags != 0) {
          fieldCount++;
        }
        if (bleAdvertisement.serviceData != null) {
          fieldCount += bleAdvertisement.serviceData.size();
        }
        if (bleAdvertisement.manufacturerData != null) {
          fieldCount += bleAdvertisement.manufacturerData.size();
        }


        out.writeByte(fieldCount);
        // Fixed first field: type byte 1, length 2, then the absolute tx power, so -59 is written
        // as 59.
        out.writeByte(1);
        out.writeShort(2);
        out.writeShort(Math.abs(bleAdvertisement.txPower));

        int uuidLength;

        if (bleAdvertisement.completeName != null && !bleAdvertisement.completeName.equalsIgnoreCase("")) {
          out.writeByte(9);
          out.writeShort(bleAdvertisement.completeName.length());
          // writeBytes keeps only the low byte of each char, so the length short equals the byte
          // count.
          out.writeBytes(bleAdvertisement.completeName);
        }

        if (bleAdvertisement.shortName != null && !bleAdvertisement.shortName.equalsIgnoreCase("")) {
          out.writeByte(2);
          out.writeShort(bleAdvertisement.shortName.length());
          out.writeBytes(bleAdvertisement.shortName);
        }

        BleUuid uuid;
        int dataLength;
        for (Iterator it = bleAdvertisement.serviceUuids.iterator(); it.hasNext(); ) {
          ParcelUuid data = (ParcelUuid) it.next();
          uuid = new BleUuid(data);
          dataLength = uuid.getByteLength();

          out.writeByte(3);
          out.writeShort(dataLength);

          out.write(uuid.toBytes());
        }

        if (bleAdvertisement.flags != 0) {
          out.writeByte(4);
          out.writeShort(1);
          out.writeByte((byte) bleAdvertisement.flags);
        }

        for (manufacturerIndex = 0; manufacturerIndex < bleAdvertisement.manufacturerData.size(); ++manufacturerIndex) {
          int bleManufacturerId = bleAdvertisement.manufacturerData.keyAt(manufacturerIndex);
          // computeSize counts 2 bytes for the id, so the bytes from toBytes must be that long for
          // the sizes to match; they are reversed before writing.
          byte[] manufacturerIdBytes = ByteUtils.toBytes((short) bleManufacturerId);
          byte[] bleManufacturerData = (byte[]) bleAdvertisement.manufacturerData.valueAt(manufacturerIndex);

          ByteUtils.reverse(manufacturerIdBytes);
          out.writeByte(5);
          out.writeShort(manufacturerIdBytes.length + bleManufacturerData.length);
          out.write(manufacturerIdBytes);
          out.write(bleManufacturerData);
        }

        if (bleAdvertisement.serviceData != null && bleAdvertisement.serviceData.keySet() != null) {
          for (Iterator it = bleAdvertisement.serviceData.keySet().iterator(); it.hasNext(); ) {
            ParcelUuid serviceUuid = (ParcelUuid) it.next();
            uuid = new BleUuid(serviceUuid);
            uuidLength = uuid.getByteLength();
            dataLength = ((byte[]) bleAdvertisement.serviceData.get(serviceUuid)).length;

            // The type byte comes from uuidSizeFor on the UUID width, and the length covers the
            // UUID plus its data.
            out.writeByte(uuidSizeFor(uuidLength));
            out.writeShort(uuidLength + dataLength);

            out.write(uuid.toBytes());
            out.write((byte[]) bleAdvertisement.serviceData.get(serviceUuid));
          }
        }
      }

      // A mismatch is only logged; the bytes are still returned.
      if (out.size() != records_byte_size) {
        Log.alwaysWarn(this.getClass().getName(), " We only send " + out.size() + "/" + records_byte_size + " bytes, something's wrong!");
      }
      out.flush();
      out.close();
    } catch (IOException e) {
      // Any IOException from the stream makes the whole result null.
      return null;
    }

    recordCount = records_byte_size;
    return byteStream.toByteArray();
  }

  public int computeSize() {
    int size;
    size = 4;
    for (Iterator it = records.iterator(); it.hasNext(); ) {
      BleAdvertisement bleAdvertisement = (BleAdvertisement) it.next();
      // Per record: an 8-byte timestamp, a 1-byte field count and the 5-byte tx power field.
      size += 14;

      if (bleAdvertisement.completeName != null && !bleAdvertisement.completeName.equalsIgnoreCase("")) {
        // Each type-length-value field costs 3 bytes of overhead (1 type, 2 length) plus its
        // value.
        size += 3;
        size += bleAdvertisement.completeName.length();
      }
      if (bleAdvertisement.shortName != null && !bleAdvertisement.shortName.equalsIgnoreCase("")) {
        size += 3;
        size += bleAdvertisement.shortName.length();
      }

      if (bleAdvertisement.serviceUuids != null) {
        for (Iterator uuidIterator = bleAdvertisement.serviceUuids.iterator(); uuidIterator.hasNext(); ) {
          BleUuid uuid = new BleUuid((ParcelUuid) uuidIterator.next());
          int uuidLength = uuid.getByteLength();

          if (uuidLength > 0) {
            size += 3;
            size += uuidLength;
          }
        }
      }

      if (bleAdvertisement.flags != 0) {
        // Flags field: 3 header bytes and 1 value byte.
        size += 4;
      }

      if (bleAdvertisement.manufacturerData != null) {
        for (int i = 0; i < bleAdvertisement.manufacturerData.size(); i++) {
          byte[] manufacturerData = (byte[]) bleAdvertisement.manufacturerData.valueAt(i);

          size += 3;
          size += 2;
          size += manufacturerData.length;
        }
      }

      if (bleAdvertisement.serviceData != null && bleAdvertisement.serviceData.keySet() != null) {
        for (Iterator uuidIterator = bleAdvertisement.serviceData.keySet().iterator(); uuidIterator.hasNext(); ) {
          ParcelUuid serviceUuid = (ParcelUuid) uuidIterator.next();

          BleUuid uuid = new BleUuid(serviceUuid);
          int uuidLength = uuid.getByteLength();
          int dataLength = ((byte[]) bleAdvertisement.serviceData.get(serviceUuid)).length;

          size += 3;
          size += uuidLength + dataLength;
        }
      }
    }

    // Worked example: one record with a 2-char complete name, flags set and nothing else totals 4
    // + 14 + 5 + 4 = 27 bytes.
    return size;
  }

  /**
   * Maps a UUID byte width to the type byte for service data fields: 4 gives 14, 16 gives 15, and
   * any other width gives 6.
   */
  public static int uuidSizeFor(int bleUuidByteLength) {
    switch (bleUuidByteLength) {
      case 4:
        return 14;
      case 16:
        return 15;
      default:
        return 6;
    }
  }
}
