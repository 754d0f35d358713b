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
  private Vector records;

  public BleRecordBuilder() {
    super();

    reset();
  }

  /**
   * timestamp tracks the most recently added record, not the earliest one.
   */
  public void addRecord(BleAdvertisement record) {
    records.add(record);
    recordCount++;
    timestamp = record.timestamp;
  }

  /**
   * The count is taken from the list size, not from recordCount.
   */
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

  /**
   * Layout: a 2-byte total size, then a 2-byte record count, then the records. Each record has an
   * 8-byte timestamp, a 1-byte field count, and fields made of a type byte, a 2-byte length and
   * the value. Only the low 16 bits of the size and count are written, so sizes above 65535 wrap.
   */
  public byte[] toByteArray() {
    int bleU;
    int records_byte_size = computeSize();
    ByteArrayOutputStream ble;
    DataOutputStream d0;

    ble = new ByteArrayOutputStream(records_byte_size);
    d0 = new DataOutputStream(ble);

    try {
      d0.writeShort(records_byte_size);
      d0.writeShort(getRecordCount());

      Iterator scanBleData = records.iterator();
      while (scanBleData.hasNext()) {
        BleAdvertisement bleAdvertisement = (BleAdvertisement) scanBleData.next();
        d0.writeLong(bleAdvertisement.timestamp);

        // Number of fields in this record
        int bleA = 1;
        if (bleAdvertisement.completeName != null && !bleAdvertisement.completeName.equalsIgnoreCase("")) {
          bleA++;
        }
        if (bleAdvertisement.shortName != null && !bleAdvertisement.shortName.equalsIgnoreCase("")) {
          bleA++;
        }
        if (bleAdvertisement.serviceUuids != null) {
          bleA += bleAdvertisement.serviceUuids.size();
        }
        if (bleAdvertisement.flags != 0) {
          bleA++;
        }
        if (bleAdvertisement.serviceData != null) {
          bleA += bleAdvertisement.serviceData.size();
        }
        if (bleAdvertisement.manufacturerData != null) {
          bleA += bleAdvertisement.manufacturerData.size();
        }


        // The field count starts at 1 because the TX power field is always written first.
        d0.writeByte(bleA);
        d0.writeByte(1);
        d0.writeShort(2);
        // Power is written as a magnitude, so -59 and 59 encode the same way.
        d0.writeShort(Math.abs(bleAdvertisement.txPower));

        int bleS;

        if (bleAdvertisement.completeName != null && !bleAdvertisement.completeName.equalsIgnoreCase("")) {
          d0.writeByte(9);
          d0.writeShort(bleAdvertisement.completeName.length());
          // writeBytes emits one byte per char and drops each high byte. That is why the char
          // length matches the byte length.
          d0.writeBytes(bleAdvertisement.completeName);
        }

        if (bleAdvertisement.shortName != null && !bleAdvertisement.shortName.equalsIgnoreCase("")) {
          d0.writeByte(2);
          d0.writeShort(bleAdvertisement.shortName.length());
          d0.writeBytes(bleAdvertisement.shortName);
        }

        BleUuid bleServiceData;
        int bleS1;
        for (Iterator it = bleAdvertisement.serviceUuids.iterator(); it.hasNext(); ) {
          ParcelUuid data = (ParcelUuid) it.next();
          bleServiceData = new BleUuid(data);
          bleS1 = bleServiceData.getByteLength();

          d0.writeByte(3);
          d0.writeShort(bleS1);

          d0.write(bleServiceData.toBytes());
        }

        if (bleAdvertisement.flags != 0) {
          d0.writeByte(4);
          d0.writeShort(1);
          d0.writeByte((byte) bleAdvertisement.flags);
        }

        for (bleU = 0; bleU < bleAdvertisement.manufacturerData.size(); ++bleU) {
          int bleManufacturerId = bleAdvertisement.manufacturerData.keyAt(bleU);
          // The short cast keeps all 16 bits, because parsed IDs never exceed 16 bits.
          byte[] bleServiceData1 = ByteUtils.toBytes((short) bleManufacturerId);
          byte[] bleManufacturerData = (byte[]) bleAdvertisement.manufacturerData.valueAt(bleU);

          ByteUtils.reverse(bleServiceData1);
          d0.writeByte(5);
          d0.writeShort(bleServiceData1.length + bleManufacturerData.length);
          d0.write(bleServiceData1);
          d0.write(bleManufacturerData);
        }

        if (bleAdvertisement.serviceData != null && bleAdvertisement.serviceData.keySet() != null) {
          for (Iterator it = bleAdvertisement.serviceData.keySet().iterator(); it.hasNext(); ) {
            ParcelUuid bleServiceData2 = (ParcelUuid) it.next();
            bleServiceData = new BleUuid(bleServiceData2);
            bleS = bleServiceData.getByteLength();
            bleS1 = ((byte[]) bleAdvertisement.serviceData.get(bleServiceData2)).length;

            // Unlike plain UUIDs, which always use type 3, the service data type depends on the
            // UUID width.
            d0.writeByte(uuidSizeFor(bleS));
            d0.writeShort(bleS + bleS1);

            d0.write(bleServiceData.toBytes());
            d0.write((byte[]) bleAdvertisement.serviceData.get(bleServiceData2));
          }
        }
      }

      // A mismatch is only logged, and the bytes are still returned.
      if (d0.size() != records_byte_size) {
        Log.alwaysWarn(this.getClass().getName(), " We only send " + d0.size() + "/" + records_byte_size + " bytes, something's wrong!");
      }
      d0.flush();
      d0.close();
    } catch (IOException e) {
      return null;
    }

    recordCount = records_byte_size;
    return ble.toByteArray();
  }

  /**
   * This must mirror toByteArray exactly. Each record adds 14 bytes (8 timestamp, 1 count, 1 type,
   * 2 length, 2 power), and each field adds a 3-byte header plus its value. For example, flags
   * take 3 + 1 = 4 bytes.
   */
  public int computeSize() {
    int size;
    size = 4;
    for (Iterator it = records.iterator(); it.hasNext(); ) {
      BleAdvertisement bleAdvertisement = (BleAdvertisement) it.next();
      size += 14;

      if (bleAdvertisement.completeName != null && !bleAdvertisement.completeName.equalsIgnoreCase("")) {
        size += 3;
        size += bleAdvertisement.completeName.length();
      }
      if (bleAdvertisement.shortName != null && !bleAdvertisement.shortName.equalsIgnoreCase("")) {
        size += 3;
        size += bleAdvertisement.shortName.length();
      }

      if (bleAdvertisement.serviceUuids != null) {
        for (Iterator it1 = bleAdvertisement.serviceUuids.iterator(); it1.hasNext(); ) {
          BleUuid scanBleData = new BleUuid((ParcelUuid) it1.next());
          int bleUuid = scanBleData.getByteLength();

          if (bleUuid > 0) {
            size += 3;
            size += bleUuid;
          }
        }
      }

      if (bleAdvertisement.flags != 0) {
        size += 4;
      }

      if (bleAdvertisement.manufacturerData != null) {
        for (int i = 0; i < bleAdvertisement.manufacturerData.size(); i++) {
          byte[] bleUuid = (byte[]) bleAdvertisement.manufacturerData.valueAt(i);

          size += 3;
          size += 2;
          size += bleUuid.length;
        }
      }

      if (bleAdvertisement.serviceData != null && bleAdvertisement.serviceData.keySet() != null) {
        for (Iterator it1 = bleAdvertisement.serviceData.keySet().iterator(); it1.hasNext(); ) {
          ParcelUuid scanBleData1 = (ParcelUuid) it1.next();

          BleUuid scanBleData = new BleUuid(scanBleData1);
          int bleUuid = scanBleData.getByteLength();
          int bleServiceData = ((byte[]) bleAdvertisement.serviceData.get(scanBleData1)).length;

          size += 3;
          size += bleUuid + bleServiceData;
        }
      }
    }

    return size;
  }

  /**
   * Maps the UUID byte length to the service data field type: 4 gives 14, 16 gives 15, and any
   * other width (for example 2) gives 6.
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
