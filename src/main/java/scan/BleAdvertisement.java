/*
 * Decodes a raw BLE advertisement into public fields at construction time. The constructor stores
 * the given name, raw bytes and tx power, creates empty containers, then parseRawData walks the AD
 * structures through AdParser to fill shortName, flags, manufacturerData keyed by company id,
 * serviceUuids, and serviceData keyed by UUID. Any exception during parsing is logged and leaves
 * whatever was filled up to that point.
 */
package scan;

import android.os.ParcelUuid;
import android.util.SparseArray;

import advertising.AdDataList;
import advertising.AdParser;
import advertising.AdStructure;
import advertising.ByteUtils;
import app.util.BleUuid;

import com.telmeno.helpers.Log;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class to parse BLE advertisements data.
 */
public class BleAdvertisement {
  public long timestamp;
  public int txPower;
  public int flags;
  public String completeName;
  public String shortName;
  public List serviceUuids;
  public Map serviceData;
  public SparseArray manufacturerData;
  public byte[] rawData;

  public BleAdvertisement(long timestampMillis, String name, byte[] rawData, int txPower) {
    this.timestamp = timestampMillis;

    this.completeName = name;
    this.rawData = rawData;
    this.txPower = txPower;

    this.manufacturerData = new SparseArray();
    this.serviceData = new HashMap();
    this.serviceUuids = new ArrayList();

    parseRawData(this.rawData);
  }

  private void parseRawData(byte[] scanData) {
    try {
      AdDataList ad = AdParser.parse(scanData);
      AdStructure currentModel;

      // Local name: AD type 9, falling back to AD type 8
      currentModel = AdParser.find(ad, 9);
      if (currentModel != null) {
        // Decoded with the platform default charset; the name passed to the constructor stays in
        // completeName.
        this.shortName = new String(currentModel.getData());
      } else {
        currentModel = AdParser.find(ad, 8);
        if (currentModel != null) {
          this.shortName = new String(currentModel.getData());
        }
      }

      currentModel = AdParser.find(ad, 1);
      if (currentModel != null) {
        // Only the first byte is kept, and as a signed byte any value above 0x7F becomes a
        // negative int.
        this.flags = currentModel.getData()[0];
      }

      // Manufacturer specific data (AD type 255)
      AbstractCollection results = new AdDataList();

      results.addAll(AdParser.findAll(ad, 255));

      for (Object o : results) {
        currentModel = (AdStructure) o;

        byte[] data = currentModel.getData().clone();
        if (data.length > 1) {
          // Little-endian company id from the first two bytes, so 0x4C then 0x00 gives 76; the
          // rest of the payload is stored under it, and one-byte payloads are skipped.
          int manufacturerId = (data[0] & 0xFF) + ((data[1] & 0xFF) << 8);
          this.manufacturerData.append(manufacturerId, Arrays.copyOfRange(data, 2, data.length));
        }
      }

      // Service UUIDS

      results = new AdDataList();
      results.addAll(AdParser.findAll(ad, 3));
      results.addAll(AdParser.findAll(ad, 2));
      results.addAll(AdParser.findAll(ad, 5));
      results.addAll(AdParser.findAll(ad, 4));
      results.addAll(AdParser.findAll(ad, 7));
      results.addAll(AdParser.findAll(ad, 6));

      for (Object o : results) {
        currentModel = (AdStructure) o;

        // Takes the UUID width for this AD type, and copyOfRange pads with zeros if the payload is
        // shorter; only the first UUID of each structure is read.
        byte[] data = Arrays.copyOfRange(currentModel.getData(), 0, AdStructure.uuidLength(currentModel.getType()));
        ByteUtils.reverse(data);
        this.serviceUuids.add(BleUuid.fromBytes(data));
      }

      // Service Data

      results = new AdDataList();
      results.addAll(AdParser.findAll(ad, 22));
      results.addAll(AdParser.findAll(ad, 32));
      results.addAll(AdParser.findAll(ad, 33));

      for (Object o : results) {
        currentModel = (AdStructure) o;

        // The leading UUID bytes are reversed into the map key and the remaining bytes stored as
        // its value; a repeated UUID replaces the earlier entry in the HashMap.
        if (currentModel.getLength() > AdStructure.uuidLength(currentModel.getType())) {
          byte[] serviceUuid = Arrays.copyOfRange(currentModel.getData(), 0, AdStructure.uuidLength(currentModel.getType()));
          ByteUtils.reverse(serviceUuid);
          ParcelUuid parcelUuid = BleUuid.fromBytes(serviceUuid);
          byte[] dataSet = Arrays.copyOfRange(currentModel.getData(), AdStructure.uuidLength(currentModel.getType()), currentModel.getData().length);
          this.serviceData.put(parcelUuid, dataSet);
        }
      }
    } catch (Exception e) {
      Log.alwaysWarn("parseBleDataFromArray:", e.toString());
    }
  }
}
