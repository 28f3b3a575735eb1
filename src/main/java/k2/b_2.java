package k2;

/**
 * A reply that doesn't read as the JSON expected; the message is the parser's.
 */
public final class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }
}
