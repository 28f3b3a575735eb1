package app.studentdata;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Wraps a single queue reference. SearchZoneCheckListener registers one as that queue's
 * request-finished listener; each finished request clears the queue's cache.
 */
public final class RequestQueueHolder implements RequestQueue.RequestFinishedListener {
    public final RequestQueue queue;
    public RequestQueueHolder(RequestQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onRequestFinished(Request request) {
        queue.getCache().clear();
    }
}
