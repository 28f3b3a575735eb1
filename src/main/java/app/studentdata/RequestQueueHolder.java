package app.studentdata;

/**
 * Wraps a single queue reference. SearchZoneCheckListener adds one to that queue's k collection.
 */
public final class RequestQueueHolder {
    public final r0.j_2 queue;
    public RequestQueueHolder(r0.j_2 queue) {
        this.queue = queue;
    }
}
