/*
 * Stand-in for the Weibo SDK's user model (obfuscated name com.sina.weibo.sdk.a.a.a, kept as the
 * app calls it): a(json) parses a user, null if the text is no JSON object; c is the screen name.
 */
package com.sina.weibo.sdk.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class a {
    public String c;

    public static a a(String json) {
        try {
            JSONObject object = new JSONObject(json);
            a user = new a();
            user.c = object.optString("screen_name", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
