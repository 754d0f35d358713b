/*
 * Base for sensor workers behind the ISensorProxy interface: onStateChanged calls the subclass's
 * startCollecting or stopCollecting when the state changes. Values gathered in the measurements
 * list are averaged, logged and cleared by logStatus. A Handler, when set, runs the callback
 * runnable; stop and quit both cancel anything queued on it and log a status line, and quit also
 * ends the looper.
 */
package scan;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.ISensorProxy;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSensorWorker extends ISensorProxy implements Runnable {

  protected ISensorObserver observer;
  /**
   * Stored state that onStateChanged compares against; it starts at 1, the stopped state.
   */
  protected int state = 1;
  protected int lastValue = -1;
  protected boolean ready = false;
  public String tag = "[" + this.getClass().getSimpleName() + "]";
  protected ContextWrapper context = null;
  /**
   * Raw list read back as Integer values; access is guarded by synchronizing on the list itself,
   * as logStatus does.
   */
  protected final List measurements = new ArrayList();
  protected long lastDelivery = 0L;
  protected int intervalSeconds = 120;
  protected int mode;

  protected Handler handler;
  protected Thread thread;
  protected Runnable callback;
  protected Looper looper;

  protected void logStatus(String message)
  {
    synchronized(measurements)
    {
      int sum = 0;
      int avg = 0;
      if (measurements.size() > 0)
      {
        for (Object measurement : measurements)
        {
          int m = ((Integer) measurement).intValue();
          sum += m;
        }
        // Integer division, done only when the list is non-empty: 10, 11 and 13 give sum 34 and
        // avg 11, while an empty list logs 0 and 0.
        avg = sum/measurements.size();
      }
      try {
        Log.logDebugLine(context, tag + message + " [STATUS] sum (" + sum + ") with (" + measurements.size() + " meas)" + avg);
      } catch (Exception e) { Log.alwaysWarn("DBG__", "logDebugLine failed with error : " + e); }
      // Reset
      measurements.clear();
    }
  }

  public void quit() {
    logStatus("delivery completed Quit");
    lastDelivery = 0L;
    cancelPending();
    if (looper != null) looper.quit();
  }

  @Override
  public void reset() {
    Log.logDebugLine(context, tag + " >> Reset sensor from native .....");
  }

  @Override
  public void start() {
    Log.logDebugLine(context, tag + " >> Starting sensor from native .....");
  }

  @Override
  public void stop() {
    cancelPending();
    logStatus(" >> Stoping sensor from native ..... " + tag + "delivery completed");
  }

  protected void cancelPending() {
    if (handler != null) handler.removeCallbacksAndMessages(null);
  }

  protected boolean postDelayed2(long mills) {
    if (handler != null) {
      // Removing before posting keeps the callback from stacking up: repeated calls push the
      // single run back to mills from now.
      handler.removeCallbacks(callback);
      handler.postDelayed(callback, mills);
      return true;
    }

    return false;
  }

  @Override
  public void setConfigParam(SensorConfigParam sensorConfigParam) {}

  @Override
  public void setPowerMode(TSENSORPOWERMODE tsensorpowermode) {}

  public void setObserver(ISensorObserver observer) {
    this.observer = observer;
  }

  public void setMode(int mode) { this.mode = mode; }

  // State 0 starts collecting, state 1 stops it
  public void onStateChanged(final int state, final int value) {
    // Value 1 marks the worker ready whatever the state; nothing here sets it back to false.
    if (value == 1) ready = true;

    // Only a change acts: with the stored state at 1, an incoming 0 starts collecting while a
    // repeated 1 does nothing; any other state value is ignored.
    if (this.state != 0 && state == 0) {
      lastValue = value;
      startCollecting();
    } else if (this.state != 1 && state == 1) {
      lastValue = value;
      stopCollecting();
    }
  }

  public abstract boolean startCollecting();

  public abstract void stopCollecting();
}
