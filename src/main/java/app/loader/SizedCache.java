package app.loader;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map holding at most {@code maxSize} entries; the least recently used entry is dropped first. */
public class SizedCache<K, V> extends LinkedHashMap<K, V> {
    public final long maxSize;

    public SizedCache(long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
