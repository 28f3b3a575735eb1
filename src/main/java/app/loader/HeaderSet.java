package app.loader;

import java.util.HashMap;
import java.util.Map;

/** Request headers, by name. */
public final class HeaderSet {
    public final Map<String, String> entries = new HashMap<>();
}
