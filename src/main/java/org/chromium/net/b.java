package org.chromium.net;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DrawUtils;

public abstract class b {
    /**
     * Gets the object from {@code json} if its {@code key} exists, otherwise creates a new object
     * and adds it, then returns it.
     *
     * @param json The parent JSON object to get from.
     * @param key The key to be fetched for the JSON object.
     * @return JSON object fetched from {@code json} with {@code key}. A new empty JSON object if the
     *     key doesn't exist in {@code json}.
     */
    public static JSONObject a(JSONObject json, String key) {
        JSONObject object = json.optJSONObject(key);
        // optJSONObject also yields null when the key holds a non-object value, which put then
        // replaces with the new empty object.
        if (object == null) {
            try {
                object = new JSONObject();
                json.put(key, object);
            } catch (JSONException e) {
                // Rethrown unchecked so callers need not handle JSONException.
                throw new IllegalArgumentException(DrawUtils.concat("Failed adding a default object for key [", key, "]"), e);
            }
        }
        return object;
    }
}
