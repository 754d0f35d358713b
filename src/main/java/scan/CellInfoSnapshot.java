/*
 * Copies the identity and signal level of one Android CellInfo into plain public fields, tagged
 * with a network type string. The constructor branches on the concrete subclass for WCDMA, LTE or
 * GSM; any other kind keeps only timestamp and registered, with networkType and operator null and
 * the numbers at 0.
 */
package scan;

import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

public class CellInfoSnapshot {
  public static String TECH_GSM = "GSM";
  public static String TECH_LTE = "LTE";
  public static String TECH_WCDMA = "WCDMA";

  public String operator;
  /**
   * Fields shared across technologies: for LTE, cid holds the cell identity, psc the physical cell
   * id and uarfcn the EARFCN, while GSM leaves uarfcn at 0.
   */
  public int cid, psc, uarfcn, dbm;
  public boolean registered;
  public long timestamp;
  public String networkType;

  public CellInfoSnapshot(CellInfo cellInfo) {
    // Wall-clock time when the snapshot is taken, not a time reported by the cell.
    timestamp = System.currentTimeMillis();
    registered = cellInfo.isRegistered();

    if (cellInfo instanceof CellInfoWcdma) {
      this.networkType = TECH_WCDMA;
      CellInfoWcdma cell = (CellInfoWcdma) cellInfo;
      CellIdentityWcdma identityWcdma = cell.getCellIdentity();
      this.cid = identityWcdma.getCid();
      this.psc = identityWcdma.getPsc();
      this.uarfcn = identityWcdma.getUarfcn();
      this.dbm = cell.getCellSignalStrength().getDbm();
      this.operator = identityWcdma.getMobileNetworkOperator();
    } else if (cellInfo instanceof CellInfoLte) {
      this.networkType = TECH_LTE;
      CellInfoLte cell = (CellInfoLte) cellInfo;
      CellIdentityLte identityLte = cell.getCellIdentity();
      this.cid = identityLte.getCi();
      this.psc = identityLte.getPci();
      this.uarfcn = identityLte.getEarfcn();
      this.dbm = cell.getCellSignalStrength().getDbm();
      this.operator = identityLte.getMobileNetworkOperator();
    } else if (cellInfo instanceof CellInfoGsm) {
      this.networkType = TECH_GSM;
      CellInfoGsm cell = (CellInfoGsm) cellInfo;
      CellIdentityGsm identityGsm = cell.getCellIdentity();
      this.cid = identityGsm.getCid();
      this.psc = identityGsm.getPsc();
      this.dbm = cell.getCellSignalStrength().getDbm();
      this.operator = identityGsm.getMobileNetworkOperator();
    }
  }
}
