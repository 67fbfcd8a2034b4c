/*
 * Message content registered with the RongIM client under RC:deleteFriendMessage, with the same
 * three string fields and JSON layout as AddFriendMessage. encode produces UTF-8 JSON bytes keyed
 * sender_id, target_id and extras, and the byte-array constructor is its inverse, so renaming a
 * key in one place requires the same change in the other.
 */
package net.velvovex.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:deleteFriendMessage", flag = 1)
public class DeleteFriendMessage extends RongIMClient.MessageContent {

    private String sender_id;
    private String target_id;
    private String extras;

    public DeleteFriendMessage(String sender_id, String target_id, String extras) {
        this.sender_id = sender_id;
        this.target_id = target_id;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in order sender_id, target_id, extras; a missing key throws JSONException
     * at that point, leaving it and the later fields null while earlier ones keep their values.
     */
    public DeleteFriendMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            setSender_id(jsonObj.getString("sender_id"));
            setTarget_id(jsonObj.getString("target_id"));
            setExtras(jsonObj.getString("extras"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public byte[] encode() {
        // Putting a null value removes the key in org.json, so an unset field is simply omitted
        // rather than written as JSON null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("sender_id", sender_id);
            jsonObj.put("target_id", target_id);
            jsonObj.put("extras", extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] data = null;
        try {
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
