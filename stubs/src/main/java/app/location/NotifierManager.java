// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// The wake-up state: whether the device is inside the monitored region (kept in preferences),
// the notification the service shows meanwhile, and the sensors to tell when the region is left.
package app.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import scan.SensorCallback;

public final class NotifierManager {
    private static final String PREFS = "nao_notifier";
    private static final String KEY_IN_REGION = "in_region";
    private static final int NOTIFICATION_ID = 0x4e414f;

    private static Notification notifier;
    private static final List<WeakReference> listeners = new ArrayList<>();

    private NotifierManager() {
    }

    public static void setInRegion(Context context, boolean inRegion) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_IN_REGION, inRegion).apply();
    }

    public static boolean isInRegion(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_IN_REGION, false);
    }

    public static synchronized void setNotifier(Notification notification) {
        notifier = notification;
    }

    public static synchronized Notification getNotifier(Context context) {
        return notifier;
    }

    /** Shows the notifier while in the region; after leaving it (exited) takes it down. */
    public static synchronized void updateNotifier(Context context, boolean exited) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (exited || notifier == null) {
            manager.cancel(NOTIFICATION_ID);
        } else {
            manager.notify(NOTIFICATION_ID, notifier);
        }
    }

    public static synchronized void addListener(SensorCallback listener) {
        listeners.add(new WeakReference<SensorCallback>(listener));
    }

    /** The registered sensors still alive. */
    public static synchronized List<WeakReference> getListeners() {
        listeners.removeIf(reference -> reference.get() == null);
        return new ArrayList<>(listeners);
    }
}
