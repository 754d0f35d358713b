// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Hands a synchronization result to the app's NAOSyncListener on the main thread.
package sync;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOSyncListener;

public class SyncListenerWrapper {
    private final ContextWrapper context;
    private final String apiKey;
    private final NAOSyncListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SyncListenerWrapper(ContextWrapper context, String apiKey, NAOSyncListener listener) {
        this.context = context;
        this.apiKey = apiKey;
        this.listener = listener;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void onSyncSuccess() {
        mainHandler.post(listener::onSynchronizationSuccess);
    }

    public void onSyncFailure(NAOERRORCODE errorCode, String message) {
        mainHandler.post(() -> listener.onSynchronizationFailure(errorCode, message));
    }
}
