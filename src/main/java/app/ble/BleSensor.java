/*
 * Runs a Bluetooth LE scanning sensor on its own looper thread, BL_Thread. Public calls such as
 * startCollecting, stopCollecting, pause, resume, reset and quit only post message codes to a
 * shared MessageHandler, which then does the start, stop, reset or release work on that thread.
 * addMeasurement buffers advertisements in measBuffer only while mode is 2. A self-reposting
 * runnable asks the handler every restartDelayMs to hand the buffer to the MeasurementListener and
 * the observer, after which the buffer is reset. applyUuidMap turns a UUID map into Android
 * ScanFilter objects.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.TSENSORBLEUUID;
import com.telmeno.naosdk.api.TSENSORTYPE;
import com.telmeno.naosdk.api.UuidMap;

import scan.AbstractSensorWorker;
import scan.BleAdvertisement;
import scan.BleRecordBuilder;
import scan.MeasurementListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BleSensor extends AbstractSensorWorker {
	
	public static enum BleMode {VERY_LOW, LOW, HIGH};
	
	/**
	 * Message codes handled by MessageHandler; public methods post these rather than doing the
	 * work on the caller's thread.
	 */
	private static final int MESSAGE_DELIVER_MEASUREMENTS = 1;
	private static final int MESSAGE_START_SCANNER = 2;
	private static final int MESSAGE_CLOSE_SCANNER = 3;
	private static final int MESSAGE_RESUME_START_SCANNER = 4;
	private static final int MESSAGE_STOP_SCANNER = 5;
	private static final int MESSAGE_RESET_SCANNER = 6;
	private static final int MESSAGE_STOP_HARDWARE = 7;
	private static final int MESSAGE_SCHEDULE_RESTART = 8;
	private static final int MESSAGE_QUIT = 9;
	/**
	 * Bundle key read for MESSAGE_RESET_SCANNER; a missing key reads as false, which is what every
	 * reset queued by reset() gets because it sends an empty message.
	 */
	private static final String MESSAGE_BUNDLE_KEY = "scan_callback_reset";
	
	/**
	 * Posts the periodic task after restartDelayMs and reports false, which callers treat as an
	 * unsuccessful attempt.
	 */
	private boolean scheduleRestart(){
		postDelayed2(restartDelayMs);
		return false;
	}
	
	/**
	 * Runs on BL_Thread's looper and sends each message code to the matching sensor method. It
	 * holds the sensor through a WeakReference, so queued messages don't keep it reachable; once
	 * the sensor is collected, messages are dropped.
	 */
	protected static class MessageHandler extends Handler {
		protected WeakReference<BleSensor> sensorRef;
		public MessageHandler(BleSensor sensor) {
			sensorRef = new WeakReference<BleSensor>(sensor);
		}
		@Override
		public void handleMessage(Message message) {
			BleSensor sensor = sensorRef.get();
			if (message != null && sensor != null) {
				switch (message.what) {
					case MESSAGE_DELIVER_MEASUREMENTS:
						// The lock keeps the count check and the delivery consistent with
						// addMeasurement running on another thread; an empty buffer is not
						// delivered.
						synchronized (sensor.measBuffer) {
							if (sensor.measBuffer.getRecordCount() > 0)
								sensor.deliverMeasurement();
						}
						break;
					case MESSAGE_START_SCANNER:
						sensor.startSensorImpl(false);
						break;
					case MESSAGE_CLOSE_SCANNER:
						sensor.stopAndCleanup();
						break;
					case MESSAGE_RESUME_START_SCANNER:
						sensor.resumeSensor();
						break;
					case MESSAGE_STOP_SCANNER:
						sensor.stopSensorImpl();
						break;
					case MESSAGE_RESET_SCANNER:
						Bundle b = message.getData();
						sensor.resetImpl(b.getBoolean(MESSAGE_BUNDLE_KEY, false));
						break;
					case MESSAGE_STOP_HARDWARE:
						sensor.stopHardware();
						break;
					case MESSAGE_SCHEDULE_RESTART:
						sensor.scheduleRestart();
						break;
					case MESSAGE_QUIT:
						sensor.releaseBase();
						break;
					default:
						Log.alwaysError("BleSensor", "Unexpected message!");
				}
			}
		}
	};
	
	/**
	 * Static, so all instances share one handler and the latest run() replaces it; it is null
	 * until BL_Thread reaches run(), and posting methods do nothing or return false until then.
	 */
	protected static MessageHandler bleHandler;
	/**
	 * Creates, once each, the Handler on this sensor's looper and the delivery runnable. The
	 * runnable removes any queued delivery request before sending one, so at most one is pending,
	 * then reposts itself every restartDelayMs (1100 ms by default) while bleHandler exists.
	 */
	protected void initPeriodicTask(){
		try {
			if(handler == null){
				handler = new Handler(looper);
			}

			if(callback == null){
				callback = new Runnable()
				{
					@Override
					public void run()
					{
						if (bleHandler != null) {
							bleHandler.removeMessages(MESSAGE_DELIVER_MEASUREMENTS);
							bleHandler.sendEmptyMessage(MESSAGE_DELIVER_MEASUREMENTS);
							handler.postDelayed(callback, restartDelayMs);
						}
					}
				};
			}
		} catch (Exception e) {
			Log.writeToLog("BleSsnsor", e.getMessage());
			e.printStackTrace();
		}
	}

	protected boolean adapterEnabled = false;
	protected BluetoothAdapter bluetoothAdapter;
	protected long timestamp;
	protected long lastResetTime = 0;
	/**
	 * Minimum gap between resets in resetImpl, measured with SystemClock.elapsedRealtime(); not
	 * applied when ready is set.
	 */
	protected long resetIntervalMs = 6000;
	protected long retryDelayMs = 1100;
	/**
	 * Period of the delivery runnable, delay passed to postDelayed2 and threshold used by
	 * isMeasurementOverdue.
	 */
	protected long restartDelayMs = 1100;
	/**
	 * VERY_LOW makes resetImpl return without resetting.
	 */
	protected BleMode bleMode = BleMode.HIGH;
	protected boolean resetEnabled = true;
	protected boolean advancedControl = false; 
	/**
	 * Raw list of ScanFilter objects filled by addServiceFilter and addManufacturerFilter and
	 * rebuilt by applyUuidMap.
	 */
	final List scanFilters = new ArrayList();
	/**
	 * BL_Thread and the scan result thread start before the rest is set up, so bleHandler may
	 * still be null when this returns. A null context sets mode -1; otherwise the context is
	 * stored and mode becomes 1.
	 */
	public BleSensor(ContextWrapper c, ISensorObserver ob) {
		tag = "[BLE]";
		this.observer = ob;
		thread = new Thread( this, "BL_Thread");
		thread.start();
		
		scanThread = new HandlerThread("Scan result thread");
		scanThread.start();
		
		scanHandler = new Handler(scanThread.getLooper());
		
		setMode(0);

		if (c == null) {
			setMode(-1);
		} else {
			context = c;
			setMode(1);
		}
		
		initAdapter();
		measBuffer = new BleRecordBuilder();
	}
	 
	/**
	 * Any exception, such as from an unusable context, is caught and only logged, leaving
	 * bluetoothAdapter null.
	 */
	private void initAdapter(){
		try{
			final BluetoothManager bluetoothManager = (BluetoothManager)context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
			bluetoothAdapter = bluetoothManager.getAdapter();
			if (bluetoothAdapter != null) {
				adapterEnabled = bluetoothAdapter.isEnabled();
			}
			} catch(Exception e) {
				Log.alwaysWarn(tag, "Cannot get bluetoothManager !");
			}
	}
	
	/**
	 * Separate looper thread for scan results; scanHandler runs on it and releaseBase quits it.
	 */
	protected HandlerThread scanThread;
	protected Handler scanHandler;
	protected final BleRecordBuilder measBuffer;
	protected MeasurementListener measurementSink;
	protected boolean ready2 = false;
	@Override
	public void quit() {
		if (bleHandler != null && !bleHandler.hasMessages(MESSAGE_QUIT))
			bleHandler.sendEmptyMessage(MESSAGE_QUIT);
	}

	@Override
	public synchronized boolean startCollecting() {
		postDelayed2(restartDelayMs);
		if (bleHandler != null) {
		if (!bleHandler.hasMessages(MESSAGE_START_SCANNER))
			bleHandler.sendEmptyMessage(MESSAGE_START_SCANNER);
		return true;
		}
		return false;	
	}
	
	@Override
	protected void finalize() {
		setMode(0);
		context = null;
	}
	
	protected long lastMeasTime;
	
	@Override
	public synchronized void stopCollecting() {
		cancelPending();
		if (bleHandler != null && !bleHandler.hasMessages(MESSAGE_STOP_SCANNER))
			bleHandler.sendEmptyMessage(MESSAGE_STOP_SCANNER);
		// wait briefly while the scan is still running
		for (int i = 0; i < 10; i++) {
			try {
				if (mode != 3 && mode != 2)
					break;
				else Thread.sleep(20);
			} catch (InterruptedException ioe) { // ignore exception
				break;
			}
		}
	}

	@Override
	public boolean isActive() {
		if (context != null && !SensorUtils.isAvailable(context))
			return false;
		if (!(hasBleFeature() && bluetoothAdapter != null && bluetoothAdapter.isEnabled())) {
			return false;
		}
		return true;
	}
	
	private boolean stopHardware(){
		cancelPending();
		return false;
	}
	
	/**
	 * Makes up to three attempts, each posting the periodic task through scheduleRestart and
	 * sleeping 100 ms when the attempt reports no success.
	 */
	private void tryToStartHardware(){
		int tryTime = 3;
		boolean success = false;
		for (int i = 0; i < tryTime; i++){
			if(success)
				break;
			success |= scheduleRestart();
			if (!success) {
				Log.alwaysWarn(tag, "tryToStartHardware >> didnt suceed in start hardware, new try...");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	public boolean isReady() {
		return ready2;
	}

	public boolean hasBleFeature() {
		if (context == null)
			return false;
		if (context.getSystemService(Context.BLUETOOTH_SERVICE) == null)
			return false;
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}
	
	/**
	 * Handler for MESSAGE_CLOSE_SCANNER; mode 3 set here is the mode resumeSensor needs to restart
	 * hardware.
	 */
	public void stopAndCleanup() {
		setMode(3);
		stopScanning();
	} 
	
	/** Delivers the buffered advertisements to the listener and the observer, then clears the buffer. */
	protected void deliverMeasurement() {
		// Nothing is delivered or reset unless mode is 2. After the observer is notified, a status
		// line is logged if the previous delivery was more than 5*60*1000 = 300000 ms ago, else
		// once more than intervalSeconds counts have piled up.
		synchronized (measBuffer) {
			if (mode == 2) {
				if (measurementSink != null)
					measurementSink.onMeasurement(measBuffer);
				if (observer != null) {
					Log.restricted(tag, "*************** bleMeas : " + measBuffer.getRecordCount());
					long currentMeas = System.currentTimeMillis();
					observer.notifyOfNewData(TSENSORTYPE.BLE,measBuffer.toByteArray());
					synchronized (measurements) {
						// lastDelivery is zero after stopSensorImpl, so the first delivery
						// afterwards sets it to now and cannot take the stall branch. Example:
						// previous delivery at 1000 ms, now 302000 ms, gap 301000 > 300000, so the
						// stall is logged.
						if (lastDelivery == 0)
							lastDelivery = currentMeas;
						measurements.add(measBuffer.getRecordCount());
						
						if(lastDelivery != 0 && currentMeas > lastDelivery + 5*60*1000 ) { // nothing delivered for 5 mins
							logStatus("delivery completed nothing since " + (currentMeas - lastDelivery) + "ms");
						}
						else if(measurements.size() > intervalSeconds ) {
							logStatus("delivery completed more than " + intervalSeconds);
						}
						lastDelivery = currentMeas;
					}
				}

				// Read before reset; isMeasurementOverdue compares against this batch timestamp.
				lastMeasTime = measBuffer.getTimestamp();
				measBuffer.reset();
			}
		}
	}
	
	/**
	 * Runs on BL_Thread for MESSAGE_QUIT: quits the scan result thread, then the base class.
	 */
	public void releaseBase() {
		scanThread.quit();
		super.quit();
	}

	@Override
	public void pause() {
		Log.alwaysWarn(tag,"Pause Ble sensors .....");
		if (bleHandler != null) {
			bleHandler.removeMessages(MESSAGE_CLOSE_SCANNER);
			bleHandler.sendEmptyMessage(MESSAGE_CLOSE_SCANNER);
		}
	}
	
	/**
	 * Restarts only if BLE is active and mode is 3, as left by stopAndCleanup; startHardware is
	 * called directly, not through startSensorImpl.
	 */
	public void resumeSensor(){
		Log.alwaysWarn(tag,"Resume Ble sensors >> isActive(): " + isActive() + " && mStatus: " + mode);
		if(isActive() && mode == 3){
			startHardware(false);
		}
	}
	
	@Override
	public void reset() {
		super.reset();
		if (context != null)
			Log.logDebugLine(context.getApplicationContext(),tag + " Reset Ble sensors from native ..... " + resetEnabled);
		Log.alwaysWarn(tag,"Reset Ble sensors from native ..... " + resetEnabled);
		if (bleHandler != null && resetEnabled) {
			bleHandler.removeMessages(MESSAGE_RESET_SCANNER);
			bleHandler.sendEmptyMessage(MESSAGE_RESET_SCANNER);
		}
	}

	@Override
	public void resume() {
		Log.alwaysWarn(tag,"Resume Ble sensors .....");
		if (bleHandler != null) {
			bleHandler.removeMessages(MESSAGE_RESUME_START_SCANNER);
			bleHandler.sendEmptyMessage(MESSAGE_RESUME_START_SCANNER);
		}
	}
	
	@Override
	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		Log.restricted(tag, "BLE Looper.prepare() "); // for debugging
		bleHandler = new MessageHandler(this);
		state = -1;
		initPeriodicTask();
		Looper.loop();
	}
	
	/**
	 * Removes queued delivery, resume, close, reset and stop requests so none runs after this
	 * stop; queued start, hardware-stop, restart and quit requests stay. Scanning is stopped only
	 * from mode 2 or 3. Clearing lastDelivery restarts the stall check, and state and mode end at
	 * 1.
	 */
	public void stopSensorImpl(){
		cancelPending();
		Log.logDebugLine(context.getApplicationContext(),tag + "stopSensorImpl >> status: " + mode + ", order: " + lastValue );
		if (bleHandler != null) {
			bleHandler.removeMessages(MESSAGE_DELIVER_MEASUREMENTS);
			bleHandler.removeMessages(MESSAGE_RESUME_START_SCANNER);
			bleHandler.removeMessages(MESSAGE_CLOSE_SCANNER);
			bleHandler.removeMessages(MESSAGE_RESET_SCANNER);
			bleHandler.removeMessages(MESSAGE_STOP_SCANNER);
		}
		if (mode == 2 || mode == 3) {
			stopScanning();
		} else {
			Log.alwaysWarn(tag, "Cannot stop BLE sensor: previous state = " + mode);
		}
		if(lastValue == 1){
			stopHardware();
		}
		logStatus("stopSensorImpl ");
		lastDelivery = 0;
		state = 1; 
		setMode(1);
	}
	
	/**
	 * Inserting dashes at 8, 13 and 18, then 23, where each index counts the dashes already added,
	 * turns 32 hex digits into 8-4-4-4-12 UUID groups; a string too short for these offsets makes
	 * insert throw, and a malformed result makes ParcelUuid.fromString throw.
	 */
	private void addServiceFilter(String serviceId){
		StringBuffer sb = new StringBuffer(serviceId);
		sb.insert(8,'-').insert(13, '-').insert(18, '-').insert(23,'-');
		
		ScanFilter.Builder builder = new ScanFilter.Builder();
		ScanFilter scan = builder.setServiceUuid(ParcelUuid.fromString(sb.toString())).build();
		scanFilters.add(scan);
	}
	
	protected UuidMap uuidMap;
	/**
	 * Decodes two characters per byte, high digit first: "0A1B" gives {0x0A, 0x1B}. An odd length
	 * makes charAt throw on the last pair; a non-hex character makes Character.digit return -1,
	 * which is folded into the byte.
	 */
	public static byte[] hexToBytes(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}
	
	protected void addMeasurement(String address, int rssi, long timestamp, byte[] rawData) {
		// Shares the lock with deliverMeasurement, so no record is added between a delivery and
		// its reset; outside mode 2 the advertisement is dropped.
		synchronized (measBuffer) {
			if (mode == 2) {
				BleAdvertisement adv = new BleAdvertisement(timestamp, address, rawData, rssi);
				measBuffer.addRecord(adv);
			}
		}
	}
	
	/**
	 * Builds a 23-byte pattern for manufacturer id 0x004c: bytes 2 to 17 hold the first 16 decoded
	 * bytes, and the mask compares exactly those, so bytes 0-1 and 18-22 match anything.
	 * manufacturerId must decode to at least 16 bytes (32 hex digits) or arraycopy throws.
	 */
	public void addManufacturerFilter(String manufacturerId){
		byte[] data = new byte[23];
		for(int i=0; i<data.length;i++){
			data[i] = 0;
		}
		byte[] manufacturerIdBytes = hexToBytes(manufacturerId);
		System.arraycopy(manufacturerIdBytes, 0, data, 2, 16);
		ScanFilter scan;
		ScanFilter.Builder builder = new ScanFilter.Builder();
		byte[] mask = {
				0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
				(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
				(byte) 0xFF, (byte) 0xFF, 0, 0, 0, 0, 0};
		
		scan = builder.setManufacturerData(0x004c, data, mask).build();
		scanFilters.add(scan);
	}
	
	public abstract void applyScanFilters(List<String> scanFilters);
	
	/**
	 * Skipped while lastValue is 1 unless forced. Otherwise all filters are discarded, the map is
	 * stored, and each entry adds a service filter for SERVICE or a manufacturer filter for any
	 * other value; an empty map leaves no filters.
	 */
	public void applyUuidMap(UuidMap newUuidMap, boolean force) {
		if(lastValue == 1 && !force) return;
		
		scanFilters.clear();
		uuidMap = newUuidMap;
		Set<Map.Entry<String, TSENSORBLEUUID>> sensorUuids = uuidMap.getUuids().entrySet();
		if (sensorUuids.isEmpty())
			return;
		
		Iterator it = sensorUuids.iterator();
		while (it.hasNext()) {
			Map.Entry<String, TSENSORBLEUUID> entry = (Map.Entry<String, TSENSORBLEUUID>) it.next();
			
			String uuidSensor = entry.getKey();
			if(!entry.getValue().equals(TSENSORBLEUUID.SERVICE)){
				addManufacturerFilter(uuidSensor);
			}
			else{
				addServiceFilter(uuidSensor);
			}
		}
	}
	/**
	 * Posts the periodic task first and runs the hardware start attempts when ready or
	 * advancedControl is set but BLE is unavailable. Mode 2 or 3 returns true without starting
	 * again. A failed startHardware sets mode -1; success sets state 0, which resetImpl requires.
	 */
	public boolean startSensorImpl(boolean isResetScan){
		Log.logDebugLine(context, tag + " startSensorImpl >> mIsLogger: " + ready + ", advancedControl: "
				+ advancedControl + ", isBleAvailable: "+ isBleAvailable(context));
		postDelayed2(restartDelayMs);
		
		if((ready || advancedControl) && !isBleAvailable(context)){
			tryToStartHardware();
		}
		
		if (mode == 2 || mode == 3) {
			// ignore
			return true;
		}
		setMode(1);
		if (bluetoothAdapter != null && bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON)
			Log.writeToLog(tag, "BLE hardware: " + bluetoothAdapter.getState());

		if (mode != 1) {
			Log.alwaysWarn(tag, "Cannot start BLE sensor: previous state = " + mode);
			return false;
		}
		if (!startHardware(isResetScan)) {
			setMode(-1); // not available
			Log.alwaysWarn(tag, "Cannot start BLE sensor: not available = " + mode);
			return false;
		}
		state = 0;
		return true;
	}
	
	protected abstract boolean startHardware(boolean isResetScan);
	
	protected abstract void stopScanning();
	
	/**
	 * All three must hold; a missing BluetoothManager throws inside the try and yields false.
	 */
	public static boolean isBleAvailable(ContextWrapper context){
		boolean hasBLESystem = context.getSystemService(Context.BLUETOOTH_SERVICE) != null;
		boolean hasBLEHardware = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
		boolean isBLEadapter = true;
		try{			
			final BluetoothManager bluetoothManager = (BluetoothManager)context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
			BluetoothAdapter adapter = bluetoothManager.getAdapter();
			if (adapter == null)
				isBLEadapter = false;
			else{
				isBLEadapter = adapter.isEnabled();
			}
		}
		catch(Exception e){
			isBLEadapter = false;
		}
		return hasBLESystem && hasBLEHardware && isBLEadapter;
	}
	
	protected boolean isMeasurementOverdue(long currentTime) {
		// Example: lastMeasTime 10000, currentTime 11200, difference 1200 > 1100 by default, so
		// overdue; currentTime must use the same clock as the buffer's timestamp.
		return currentTime - lastMeasTime > restartDelayMs;
	}
	
	public void setAdvancedControl(boolean value) {
		this.advancedControl = value;
	}
	
	public void setResetEnabled(boolean value) {
		this.resetEnabled = value;
	}
	
	/**Logs the collected measurement counts and clears them.*/
	@Override
	protected void logStatus(String message) {
		// Each count is followed by a comma, so counts 3 and 5 give " >> [3,5,]", and no counts
		// give an empty list part; clearing under this lock starts the next window for
		// deliverMeasurement.
		synchronized (measurements) { // synchronize with deliverMeasurement()
			String resgistNum = "";
			
			if(measurements.size() > 0){ 
				resgistNum = " >> [";
				Iterator<Integer> it = measurements.iterator();
				while(it.hasNext() == true){
					int l = it.next();
					resgistNum += l + ",";
				}
				resgistNum += "]";
			}
			Log.logDebugLine(context,tag + message + "[STATUS] with (" + measurements.size() + " meas): " + resgistNum);
			measurements.clear();
		}
	}

	public void resetImpl(boolean isResetScan) {
		// Resets only when not VERY_LOW, mode is 2 and state is 0. Unless ready is set, a reset
		// within resetIntervalMs is skipped: previous at elapsed 10000, now 14000, 4000 < 6000.
		// Otherwise it stops, waits 500 ms, starts again and records the time; an interrupt during
		// the wait still goes on to the start.
		Log.logDebugLine(context.getApplicationContext(),tag + "resetImpl >> Reset BLE with status: " + mode + ", mode: "+ bleMode +", mIsLogger/advanced: "+ ready + "/" + advancedControl);
		if(bleMode == BleMode.VERY_LOW) return;
		if (mode == 2 && state == 0) {
			if (SystemClock.elapsedRealtime() - lastResetTime < resetIntervalMs && !ready) {
				Log.alwaysWarn(tag, "Reset BLE ignored to prevent reset scan too frequently on Android N ");
			} else {
				try {
					stopSensorImpl();
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				startSensorImpl(isResetScan);
				lastResetTime = SystemClock.elapsedRealtime();
			}
		}
	}

	public void setMeasurementListener(MeasurementListener measurementListener) {
		this.measurementSink = measurementListener;
	}

	@Override
	protected boolean postDelayed2(long delayed){
		if(!super.postDelayed2(delayed)){
			initPeriodicTask();
		}
		return true;
	}

}
