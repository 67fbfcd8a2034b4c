/*
 * Message content registered with the RongIM client under the tag RC:addFriendMessage, holding
 * sender id, target id and extras strings. encode writes them as one UTF-8 JSON object and the
 * byte-array constructor parses that object back, so both must use the same three keys.
 */
package net.velvovex.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string identifies this content type; DeleteFriendMessage uses a different tag with the
 * same JSON layout.
 */
@MessageTag(value = "RC:addFriendMessage", flag = 1)
public class AddFriendMessage extends RongIMClient.MessageContent {

    private String sender_id;
    private String target_id;
    private String extras;

    public AddFriendMessage(String sender_id, String target_id, String extras) {
        this.sender_id = sender_id;
        this.target_id = target_id;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills the fields from encoded bytes; getString throws on a missing key, so fields after the
     * first missing one stay null and the error is only logged.
     */
    public AddFriendMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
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
        // org.json drops a key whose value is null, so a null field is absent from the output and
        // decoding it later stops at that key.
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
