// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Hands a pending location request (listener or callback) to the main thread's queue of
// requests to serve with the next fix.
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

public final class RequestDispatcher {
    private static final List<Object> dispatched = new ArrayList<>();

    private RequestDispatcher() {
    }

    public static synchronized void dispatch(Object request) {
        dispatched.add(request);
    }

    /** The requests dispatched since the last call, in order. */
    public static synchronized List<Object> drain() {
        List<Object> requests = new ArrayList<>(dispatched);
        dispatched.clear();
        return requests;
    }
}
