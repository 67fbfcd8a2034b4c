/*
 * Handles callbacks from the push SDK. A text message's custom JSON has a "msg" field that holds a
 * second JSON string, and command 1901 inside it reports an order state. State 0 starts a points
 * refresh and an order-result request, and the result callback broadcasts the outcome. Any other
 * state is broadcast at once. Both routes use the action net.velvovex.push.msg.received with
 * state, tran_sn and finish_order extras, so one receiver handles both. The remaining callbacks
 * start no requests and only log their outcome.
 */
package net.velvovex.xgpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信鸽推送接收的消息回调
 */
public class MessageReceiver extends XGPushBaseReceiver {


    /**
     * 通知展示后的回调
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        if (context == null || xgPushShowedResult == null) {
            return;
        }
        // Copies the shown notification's id, title, content, action type and target activity, and
        // stamps the local time as yyyy-MM-dd HH:mm:ss.
        NotificationRecord nf = new NotificationRecord();
        nf.setMsgId(xgPushShowedResult.getMsgId());
        nf.setTitle(xgPushShowedResult.getTitle());
        nf.setContent(xgPushShowedResult.getContent());
        nf.setActionType(xgPushShowedResult.getNotificationActionType());
        nf.setActivity(xgPushShowedResult.getActivity());
        Date now = Calendar.getInstance().getTime();
        nf.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        String text = "这是第二个接收到的地方：" + xgPushShowedResult.toString();
        Logger.log("XGTAG", text);
        return;
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        String text = "消息透传:" + message.toString();

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // With null or empty custom content, parsing is skipped and the message is only logged.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // "msg" is itself a JSON string and is parsed a second time, e.g.
                // {"msg":"{\"cmd\":1901,\"state\":0}"}. A missing or null "msg" skips handling.
                if (!obj.isNull("msg")) {
                    String msg = obj.getString("msg");
                    JSONObject msgJson = new JSONObject(msg);
                    // A missing cmd defaults to 0, which matches no case, so only 1901 is acted
                    // on.
                    int cmd = msgJson.optInt("cmd", 0);
                    switch (cmd) {
                        case 1901:
                            // A missing state becomes -1, so the message goes down the broadcast
                            // branch.
                            int state = msgJson.optInt("state", -1);
                            if (state == 0) {
                                // The two requests run independently. The order lookup gets
                                // tran_sn, which is "" when absent, and OrderResultCallback
                                // broadcasts its result.
                                new HealthyPointProcessor().setRequestType(HealthyPointProcessor.RequestType.GET_HEALTHY_POINT).setListener(new HealthyPointCallback(this)).execute();
                                final String tranSn = msgJson.optString("tran_sn", "");

                                new HealthyPointProcessor().setRequestType(HealthyPointProcessor.RequestType.GET_ORDER_RESULT).setTranSn(tranSn).setListener(new OrderResultCallback(this, tranSn, context)).execute();
                            } else {
                                // Broadcasts the pushed JSON unchanged as finish_order. setPackage
                                // keeps delivery inside this app.
                                Intent intent = new Intent("net.velvovex.push.msg.received");
                                intent.setPackage(context.getPackageName());
                                intent.putExtra("state", state);
                                intent.putExtra("tran_sn", msgJson.optString("tran_sn", ""));
                                intent.putExtra("finish_order", msgJson.toString());
                                context.sendBroadcast(intent);
                            }
                            break;
                    }
                }

            } catch (JSONException e) {
                // Malformed JSON stops handling, but the message text is still logged below.
                e.printStackTrace();
            }
        }

        Logger.log("XGTAG", text);

    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        // Action types other than 0 and 1 leave the text empty, so an empty line is logged.
        String text = "";
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == 1L) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // Only the custom "key" field is read, and it is just logged.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Logger.log("XGTAG", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.log("XGTAG", text);
    }

    /**
     * This and the tag and registration callbacks below only log success or the error code.
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败：" + errorCode;
        }
        Logger.log("XGTAG", text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Logger.log("XGTAG", text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Logger.log("XGTAG", text);

    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
            // The device token is logged only when registration succeeds.
            Logger.log("XGTAG", "onRegisterResult " + text + " : " + token);
        } else {
            text = message + "注册失败，错误码：" + errorCode;
            Logger.log("XGTAG", text);
        }


    }

}
