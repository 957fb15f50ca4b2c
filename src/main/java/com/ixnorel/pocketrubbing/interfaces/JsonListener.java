/*
 * Declares the callback that stringJsonHandle calls with the parsed reply when status is 0; a
 * thrown JSONException is caught there.
 */
package com.ixnorel.pocketrubbing.interfaces;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonListener {
    void onHttpSuccess(JSONObject mJsonObject) throws JSONException;
}
