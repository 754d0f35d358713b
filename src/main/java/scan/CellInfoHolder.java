package scan;

import android.telephony.CellInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The cells seen by the last poll, as CellInfoSnapshots, packed for the positioning engine.
 * update reports whether the cells changed since the last poll (a cleared holder counts as
 * changed as soon as any cell is seen).
 */
public class CellInfoHolder {

  private final List<CellInfoSnapshot> snapshots = new ArrayList<>();

  /** Keeps the handled cells of the poll; true when they differ from the ones kept before. */
  public synchronized boolean update(List<CellInfo> cellInfos) {
    List<CellInfoSnapshot> polled = new ArrayList<>();
    if (cellInfos != null) {
      for (CellInfo cellInfo : cellInfos) {
        CellInfoSnapshot snapshot = new CellInfoSnapshot(cellInfo);
        if (snapshot.networkType != null) {
          polled.add(snapshot);
        }
      }
    }
    boolean changed = polled.size() != snapshots.size();
    for (int i = 0; !changed && i < polled.size(); i++) {
      CellInfoSnapshot a = polled.get(i);
      CellInfoSnapshot b = snapshots.get(i);
      changed = a.cid != b.cid || a.psc != b.psc || a.uarfcn != b.uarfcn || a.dbm != b.dbm
          || a.registered != b.registered || !a.networkType.equals(b.networkType);
    }
    if (changed) {
      snapshots.clear();
      snapshots.addAll(polled);
    }
    return changed && !snapshots.isEmpty();
  }

  /**
   * Layout: a 2-byte cell count, then per cell an 8-byte timestamp, the network type and operator
   * as UTF strings, a registered byte, and cid, psc, uarfcn, dbm as 4-byte ints.
   */
  public synchronized byte[] getData() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    try {
      out.writeShort(snapshots.size());
      for (CellInfoSnapshot snapshot : snapshots) {
        out.writeLong(snapshot.timestamp);
        out.writeUTF(snapshot.networkType);
        out.writeUTF(snapshot.operator == null ? "" : snapshot.operator);
        out.writeByte(snapshot.registered ? 1 : 0);
        out.writeInt(snapshot.cid);
        out.writeInt(snapshot.psc);
        out.writeInt(snapshot.uarfcn);
        out.writeInt(snapshot.dbm);
      }
      out.flush();
    } catch (IOException e) {
      return new byte[0];
    }
    return bytes.toByteArray();
  }

  public synchronized String summary() {
    StringBuilder summary = new StringBuilder().append(snapshots.size()).append(" cells");
    for (CellInfoSnapshot snapshot : snapshots) {
      summary.append(" [").append(snapshot.networkType).append(' ').append(snapshot.cid)
          .append(' ').append(snapshot.dbm).append("dBm").append(snapshot.registered ? " reg" : "").append(']');
    }
    return summary.toString();
  }

  public synchronized void clear() {
    snapshots.clear();
  }
}
