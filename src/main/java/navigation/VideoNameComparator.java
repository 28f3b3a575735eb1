/*
 * Sorts strings case-insensitively through String.compareToIgnoreCase, so "apple.mp4" comes before
 * "Banana.mp4"; a null name throws NullPointerException.
 */
package navigation;

import java.util.Comparator;

/**
 * Orders video file names case-insensitively.
 */
public final class VideoNameComparator implements Comparator<String> {

    public final int kind;

    public VideoNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String a, String b) {
        return a.compareToIgnoreCase(b);
    }
}
