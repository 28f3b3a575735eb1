package androidx.fragment.app;

import java.util.ArrayList;

/** Plain fragment-manager stand-in: a queue of pending work that L() runs. */
public class PendingActions {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    /** Runs the queued work in order, including work queued meanwhile, and empties the queue. */
    public void L() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
