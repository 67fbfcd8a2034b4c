/*
 * Listener for the order-result request started by MessageReceiver for a pushed transaction. On
 * success it broadcasts the same action and extras that MessageReceiver uses for non-zero states.
 * On error it shows the server message as a toast on the application context.
 */
package net.velvovex.xgpush;

import android.content.Context;
import android.content.Intent;

import net.velvovex.AppManager;
import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

final class OrderResultCallback implements JsonCallback {
    final MessageReceiver receiver;
    final String tranSn;
    final Context context;

    OrderResultCallback(MessageReceiver receiver, String tranSn, Context context) {
        this.receiver = receiver;
        this.tranSn = tranSn;
        this.context = context;
    }

    @Override
    public final void onSuccess(JSONObject object) {
        Intent intent = new Intent("net.velvovex.push.msg.received");
        intent.setPackage(this.context.getPackageName());
        // tran_sn comes from the push, not from the response.
        intent.putExtra("tran_sn", this.tranSn);
        // The state comes from the server response, or -1 when absent. The whole response goes out
        // as finish_order.
        intent.putExtra("state", object.optInt("state", -1));
        intent.putExtra("finish_order", object.toString());
        this.context.sendBroadcast(intent);
    }

    @Override
    public final void onError(int errorCode, String message) {
        ToastUtil.show(AppManager.getApp(), message);
    }
}
