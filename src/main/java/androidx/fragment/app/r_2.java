package androidx.fragment.app;

/** Plain stand-in for a fragment controller; {@code d} holds its pending work. */
public class r_2 {
    public final PendingActions d = new PendingActions();
}
