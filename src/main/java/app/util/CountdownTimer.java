/*
 * Schedules a single one-shot timeout that calls the listener's onTimeout after a number of
 * seconds, starting as soon as the object is constructed.
 */
package app.util;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
    private SensorUtils listener;
    Timer timer;

    public CountdownTimer(int seconds) {
        start(seconds);
    }

    public void setListener(SensorUtils listener) {
        this.listener = listener;
    }

    /**
     * Cancelling the previous Timer first keeps at most one timeout pending; the listener must be
     * set before the delay ends.
     */
    public void start(int seconds) {

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimeoutTask(), seconds * 1000);
    }

    class TimeoutTask extends TimerTask {

        private boolean fired;

        TimeoutTask() {
            this.fired = false;
        }

        @Override
        public void run() {
            this.fired = true;
           listener.onTimeout();
           timer.cancel();
        }
    }
}
