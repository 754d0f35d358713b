// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Callback of a CountdownTimer.
package app.util;

public interface SensorUtils {

    /** Called when the countdown of a CountdownTimer ends. */
    void onTimeout();
}
