/*
 * Handles the Messages that JsBridge queues, acting on the JSON or text that page scripts sent: it
 * opens the consult, compare or image preview screens, shows a toast, copies to the clipboard or
 * logs. The Context taken from the XWebView at construction starts every activity. A message whose
 * obj is not a String does nothing, except in the consult case, which still opens its screen with
 * default values.
 */
package net.velvovex.web;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import net.velvovex.ui.ImgPreviewAty;
import net.velvovex.ui.consult.WebToConsultAty;
import net.velvovex.ui.mall.ProductCompareAty;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebAty messages listener
 * 
 */
class JsMessageListener implements WebMessages.MessageListener2 {
    private static final String TAG = JsMessageListener.class.getSimpleName();
    
	private Context context;
	private XWebView webView;

	public JsMessageListener(XWebView webView) {
		this.webView = webView;
		// getContext is read once here, which works because XWebView builds this listener from its
		// own constructor after the superclass constructor has run.
		this.context = this.webView.getContext();
	}

	@Override
	public final void onMessage(Message message) {
		switch (message.what) {
        // Parses {"coid":…, "tit":…}. For example, '{"coid":12,"tit":"A"}' gives commId 12 and
        // text "A", '{}' gives -99 and "", and text that is not JSON leaves the initial 0 and "".
        // The screen opens in all three cases.
        case JsBridge.MSG_GO_TO_CONSULT: {
            String title = "";
            int coid = 0;
            if(message.obj instanceof String){
                Logger.log(TAG, (String)message.obj);
                try {
                    JSONObject jsObj = new JSONObject((String)message.obj);
                    coid = jsObj.optInt("coid", -99);
                    title = jsObj.optString("tit", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Intent to_comment = new Intent(context, WebToConsultAty.class);
            Bundle extras = new Bundle();
            extras.putInt("area_id", 2);
            extras.putBoolean("is_specific_company", true);
            extras.putInt("commId", coid);
            extras.putString("send_to_consult_txt", title);
            to_comment.putExtras(extras);
            context.startActivity(to_comment);
            break;
        }
		case JsBridge.MSG_WHAT_GO_TO_COMPARE:{
            if(message.obj instanceof String){
                try {
                    // The object is built only to check that the string is JSON. Invalid input
                    // throws before the Intent is created, so no screen opens, while valid input
                    // is passed on whole as the "type" extra.
                    JSONObject jsObj = new JSONObject((String) message.obj);
                    Logger.log(TAG, "go to compare : "+(String) message.obj);
                    Intent intent = new Intent(context, ProductCompareAty.class);
                    intent.putExtra("type", (String) message.obj);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
		}
		case JsBridge.MSG_WHAT_TOAST_MESSAGE:
		    if(message.obj instanceof String){
		        Logger.log(TAG, "toast : "+message.obj);
		        String msg = (String)message.obj;
		        if(!(msg == null || msg.length() == 0)){
		            ToastUtil.show(context, msg);
		        }
		    }
            break;
		case JsBridge.MSG_WHAT_IMG_PREVIEW:{
		    if(message.obj instanceof String){
                Logger.log(TAG, "img preview url origin: "+message.obj);
                try {
                    // The payload is percent-decoded before parsing, so
                    // "%7B%22url%22%3A%22a%22%7D" becomes {"url":"a"}. URLDecoder also turns '+'
                    // into a space, and a missing "url" key sends an empty string.
                    String decodeStr = URLDecoder.decode((String) message.obj, "utf-8");
                    Logger.log(TAG, "img preview url decode: "+decodeStr);
                    JSONObject jsObj = new JSONObject(decodeStr);
                    
                    Intent intent = new Intent(context, ImgPreviewAty.class);
                    intent.putExtra("img_url", jsObj.optString("url", ""));
                    context.startActivity(intent);
                    
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
		    
		    break;
		}
		case JsBridge.MSG_WHAT_LOG:{
				if(message.obj instanceof String){
					Logger.log("JS", (String) message.obj);
				}
				
		break;
		}
		case JsBridge.MSG_WHAT_COPY:
		    if(message.obj instanceof String){
		        Logger.log(TAG, "copy : "+message.obj);
		        String msg = (String)message.obj;
		        // An empty string neither replaces the clipboard nor shows the fixed toast text.
		        if(!(msg == null || msg.length() == 0)){
		            ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(msg);
		            ToastUtil.show(context, "复制成功");
		        }
		    }
		    break;
		default:
			break;
		}

	}
}
