/*
 * Polls TelephonyManager.getAllCellInfo every pollIntervalMs on the sensor's own looper thread.
 * When CellInfoHolder.update reports data, the data goes to the observer and the gap since the
 * last delivery is recorded. The constructor starts that thread, and run() creates the looper and
 * the static cellHandler. Control calls become numbered messages that CellInfoHandler dispatches
 * on that thread: 2 start, 5 stop, 6 reset, 7 restart, 1 deliver. Mode 2 means polling:
 * scheduleCellPoll re-posts itself only in that mode. cellHandler stays null until run() executes,
 * so early calls find no handler.
 */
package app.ble;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORTYPE;

import scan.AbstractSensorWorker;
import scan.CellInfoHolder;

import java.lang.ref.WeakReference;

/**
 * Sensor collecting cell info from the TelephonyManager
 */
public class CellInfoSensor extends AbstractSensorWorker {
    /**
     * Also serves as the lock that serializes delivery and clearing of the collected data.
     */
    protected final CellInfoHolder cellInfoHolder;
    /**
     * handler used to receive external messages
     */
    protected static CellInfoHandler cellHandler = null;
    private TelephonyManager telephonyManager;
    /**
     * Delay in milliseconds before each poll, including the first one after startSensorImpl.
     */
    protected long pollIntervalMs = 5000;
    /**
     * Created lazily on the sensor looper; stopSensorImpl clears everything posted to it.
     */
    private Handler pollHandler;

    /**
     * Class constructor, starts the sensor thread and initializes the telephony manager.
     *
     * @param observer the observer notified of new cell info data
     * @param context  the O.S.-provided Context to enable the module access to other services
     */
    public CellInfoSensor(ContextWrapper context, ISensorObserver observer) {
        // The thread is started before mode and context are set; mode ends at 1 with a context, or
        // -1 without one, in which case the telephony manager is left unset.
        this.tag = "[CellInfo]";
        this.observer = observer;
        this.thread = new Thread(this);
        this.thread.setName("CELL_INFO_ID_Thread");
        this.thread.start();
        setMode( 0 );
        if (context == null ) {
            setMode( -1 );
        } else {
            this.context = context;
            setMode( 1 );
        }

        if (context != null) {
            initTelephony();
        }
        cellInfoHolder = new CellInfoHolder();
    }

    private void initTelephony() {
        telephonyManager =(TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void deliverCellInfo(){
        synchronized( cellInfoHolder) {
            // Delivers only in mode 2. Each call after the first appends the gap in ms to
            // measurements. A gap over 30000 ms is logged; e.g. last 1000 and now 41000 logs 40000
            // ms. Otherwise a status is logged once more than intervalSeconds gaps have been
            // stored.
            if ( mode == 2 ) {
                if ( observer != null ){
                    observer.notifyOfNewData( TSENSORTYPE.CELLINFO, cellInfoHolder.getData() );
                    synchronized ( measurements) {
                        long currentTime = System.currentTimeMillis();
                        Log.restricted(tag,"*************** cellInfoMeas : " + cellInfoHolder.summary() );
                        if(lastDelivery==0){
                            lastDelivery = currentTime;
                        } else {
                            measurements.add(  (int) (currentTime - lastDelivery));
                        }
                        if(lastDelivery!=0 && currentTime>lastDelivery+30000){
                            logStatus( "delivery completed nothing since " + (currentTime - lastDelivery ) + "ms");
                        } else {
                            if (measurements.size()>intervalSeconds){
                                logStatus( "delivery completed more than " + intervalSeconds);
                            }
                        }
                        lastDelivery = currentTime;
                    }
                }
                // The holder is cleared after each delivery attempt in mode 2, even with no
                // observer, so old cells are not sent again.
                cellInfoHolder.clear();
            }
        }
    }

    @Override
    public void quit() {
        // Queues message 7 only if none is pending, so repeated calls cause one restart.
        if ( cellHandler !=null && !cellHandler .hasMessages( 7 ) )  {
            cellHandler .sendEmptyMessage( 7 ) ;
        }
    }

    @Override
    public boolean startCollecting() {
        // Asynchronous: true only means message 2 was queued; it is false before run() has created
        // the handler.
        if ( cellHandler !=null ) {
            cellHandler.sendEmptyMessage( 2 );
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void finalize(){
        setMode(0);
        context = null;
        telephonyManager = null;
    }

    /**
     * Stop the scan.
     * Stopping the scan is asynchronous, so we wait briefly for the stop to complete by polling
     * the scan mode.
     */
    @Override
    public void stopCollecting() {
        if ( cellHandler !=null && !cellHandler .hasMessages( 5 ) )  {
            cellHandler.sendEmptyMessage(5);
        }

        // Waits at most 10 × 20 ms = 200 ms for mode to leave 2 or 3, and stops waiting early on
        // an interrupt.
        final int POLL_ITERATIONS = 10;
        int count = 0;
        while (count < POLL_ITERATIONS) {
            try {
                if (mode == 2 ||
                        mode == 3 ) {
                    Thread.sleep(20);
                } else {
                    break;
                }
                count++;
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    @Override
    public boolean isActive() {

        // 5 is TelephonyManager.SIM_STATE_READY, so the sensor is active only with a ready SIM; it
        // throws if the telephony manager was never set.
        boolean cfg = (telephonyManager.getSimState() == 5) ? true : false;
        cfg = cfg && (cellInfoHolder != null);

        return cfg;
    }

    @Override
    public boolean isRunning() {
        return mode == 2;
    }

    public void restartCellInfo(){
        // Calls the superclass quit directly, because this class's quit only queues message 7
        // again.
        super.quit();
    }

    public void resetLevel1(){
        Log.restricted(tag, "reset lvl1");
        // Only a polling sensor is reset: stopSensorImpl sets mode 1, which lets startSensorImpl
        // pass its checks and schedule a new poll.
        if ( mode != 2 )
            return;
        stopSensorImpl();
        startSensorImpl();
    }

    /**
     * Schedules the next periodic cell info poll.
     */
    protected void scheduleCellPoll() {
        if (pollHandler == null) {
            pollHandler = new Handler(looper);
        }
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing location permission or a SecurityException ends the chain without
                // rescheduling, so polling stops until it is started again.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                try {
                    if ( cellInfoHolder!=null &&  cellInfoHolder.update( telephonyManager.getAllCellInfo()) ){
                        deliverCellInfo();
                    }
                } catch (SecurityException e) {
                    return;
                }
                // Re-posting only in mode 2 means a stop also ends the chain after a poll already
                // running.
                if (mode == 2){
                    scheduleCellPoll();
                }
            }
        }, pollIntervalMs);
    }

    /**
     * Starts the periodic cell info polling.
     */
    public boolean startSensorImpl() {
        // Returns true at once when already polling. If mode is not 1 after setMode(1), it logs
        // and returns false. Otherwise the first poll comes after pollIntervalMs.
        if (mode == 2) {
            return true;
        }
        setMode(1);
        if (mode != 1) {
            Log.alwaysWarn(tag, "Cannot start cell-info sensor: previous state = " + mode);
            return false;
        }
        scheduleCellPoll();
        setMode(2);
        state = 0;
        return true;
    }

    /**
     * Stops the cell info polling and removes the pending messages.
     */
    public void stopSensorImpl() {
        Log.restricted(tag, "stopSensorImpl");
        // Pending start, stop, reset and deliver messages are dropped so none runs after the stop;
        // removeCallbacksAndMessages(null) cancels the next poll.
        if (cellHandler!=null) {
            cellHandler.removeMessages(1);
            cellHandler.removeMessages(4);
            cellHandler.removeMessages(3);
            cellHandler.removeMessages(6);
            cellHandler.removeMessages(5);
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        state = 1;
        setMode(1);
    }

    @Override
    public void reset() {
        super.reset();
        Log.alwaysWarn(tag,  "Reset Cell Info sensors from native .....");
        if ( cellHandler!=null ) {
            // Removing before sending keeps at most one reset message queued.
            cellHandler.removeMessages( 6 );
            cellHandler.sendEmptyMessage( 6 );
        }
    }
    /**
     * Runs the sensor looper and creates the handler receiving the sensor messages.
     */
    @Override
    public void run() {
        // The looper must be prepared before CellInfoHandler is built so the handler binds to this
        // thread; loop() then blocks for the thread's life.
        Looper.prepare();
        looper = Looper.myLooper();
        Log.restricted(tag, "Cell Info Looper.prepare() ");
        cellHandler = new CellInfoHandler( this );
        state = -1;

        Looper.loop();
    }

    @Override
    public void start() {
        super.start();
        Log.alwaysWarn(tag,  "Starting Cell Info sensors from native .....");
        onStateChanged( 0, 0 );
    }

    @Override
    public void stop() {
        super.stop();
        Log.alwaysWarn(tag,  "Stoping Cell Info sensors from native .....");
        onStateChanged( 1, 0 );
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setConfigParam(SensorConfigParam configParam) {
        // NO OP
    }

    /**
     * Class that extends the Handler in order to customize the handling of the mex between the
     * threads running the Interface and the external entities
     */
    protected static class CellInfoHandler extends Handler {

        /**
         * weak reference to the main object that allow to access to the callback methods
         */
        protected WeakReference ownerRef;

        /**
         * Class constructor.
         *
         * @param owner , sensor module reference.
         */
        public CellInfoHandler(CellInfoSensor owner) {
            // A weak reference lets queued messages exist without keeping the sensor object alive.
            this.ownerRef = new WeakReference(owner);
        }

        /**
         * Handle the received Message following the logic defined by the implemented protocol.
         *
         * @param msg - The received msg
         */
        @Override
        public void handleMessage(Message msg) {
            CellInfoSensor owner = (CellInfoSensor) ownerRef.get();
            // Messages for a sensor that has been collected are ignored, and so are codes not
            // listed below.
            if ( msg ==null || owner == null)
                return;
            switch (msg.what) {

                case 7:
                    owner.restartCellInfo();
                    break;
                case 2:
                    owner.startSensorImpl();
                    break;
                case 5:
                    owner.stopSensorImpl();
                    break;
                case 1:
                    // The holder lock is reentrant, so it can be held here while deliverCellInfo
                    // locks it again.
                    synchronized (owner.cellInfoHolder) {
                        owner.deliverCellInfo();
                    }
                    break;
                case 6:
                    owner.resetLevel1();
                    break;
            }
        }
    }

}
