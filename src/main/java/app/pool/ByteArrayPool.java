package app.pool;

import java.util.ArrayList;

/** Pool of byte arrays that can be borrowed with get() and given back with put(). */
public final class ByteArrayPool {
    private final ArrayList<byte[]> arrays = new ArrayList<>();

    /** Returns a pooled array of at least size bytes, or a new one when none fits. */
    public synchronized <T> T get(int size, Class<T> arrayClass) {
        for (int i = 0; i < arrays.size(); i++) {
            if (arrays.get(i).length >= size) {
                return arrayClass.cast(arrays.remove(i));
            }
        }
        return arrayClass.cast(new byte[size]);
    }

    public synchronized void put(byte[] array) {
        arrays.add(array);
    }
}
