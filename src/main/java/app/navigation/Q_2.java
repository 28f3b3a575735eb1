package app.navigation;

/** Plain stand-in for a cancellable fragment operation; a() cancels it. */
public class Q_2 {
    public boolean cancelled;

    public void a() {
        this.cancelled = true;
    }
}
