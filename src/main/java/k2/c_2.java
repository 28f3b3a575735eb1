package k2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One JSON object of a reply.
 */
public final class c_2 {

    public final JSONObject object;

    public c_2(JSONObject object) {
        this.object = object;
    }

    /** The key's value as a string. */
    public String b(String key) throws b_2 {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            throw new b_2(e.getMessage());
        }
    }
}
