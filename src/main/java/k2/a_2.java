package k2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array read from a reply; {@code a} holds its entries.
 */
public final class a_2 {

    public final List a = new ArrayList();

    public a_2(String text) throws b_2 {
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                a.add(array.get(i));
            }
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }

    /** The entry at i, which must be an object. */
    public c_2 b(int i) throws b_2 {
        Object entry = a.get(i);
        if (!(entry instanceof JSONObject)) {
            throw new b_2("Value at " + i + " is not an object.");
        }
        return new c_2((JSONObject) entry);
    }
}
