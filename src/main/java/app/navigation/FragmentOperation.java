package app.navigation;

/** Plain stand-in for a cancellable fragment operation; cancel() cancels it. */
public class FragmentOperation {
    public boolean cancelled;

    public void cancel() {
        this.cancelled = true;
    }
}
