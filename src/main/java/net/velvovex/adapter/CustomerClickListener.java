/*
 * On a click, passes the customer's user_id and nick_nm (an empty string when missing) and the
 * image URL fixed at bind time to the adapter's chatCallback.onChat.
 */
package net.velvovex.adapter;

import android.view.View;

import org.json.JSONObject;

final class CustomerClickListener implements View.OnClickListener {

    final CustomerAdapter adapter;
    final JSONObject      item;
    final String          imageUrl;

    CustomerClickListener(CustomerAdapter adapter, JSONObject item, String imageUrl) {
        this.adapter = adapter;
        this.item = item;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v) {
        adapter.chatCallback.onChat(item.optString("user_id", ""), item.optString("nick_nm", ""),
                imageUrl);
    }
}
