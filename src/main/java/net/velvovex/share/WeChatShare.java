/*
 * Shares a web page link to WeChat. The constructor creates the API client and registers the app
 * id once. Each shareToWeChat call wraps the URL, title, description and thumbnail into a request
 * and sends it. A false return from sendReq is treated as WeChat not being installed and shown as
 * a toast.
 */
package net.velvovex.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.velvovex.R;
import net.velvovex.util.ToastUtil;

/**
 * 微信分享
 */
public final class WeChatShare {
	/**
	 * 上下文对象。
	 */
	private Context context;
	
	private IWXAPI wxApi;   //IWXAPI 是第三方app和微信通信的openapi接口
	
	public WeChatShare(Context context){
		this.context = context;
		
		//通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		
		//将应用的appId注册到微信
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	/**
	 * 分享到微信
	 * 
	 * @param title 标题
	 * @param description 摘要
	 * @param url 网页地址
	 * @param bmp 分享图标
	 * @param flag 分享方式
	 */
	public final void shareToWeChat(String title, String description, String url, Bitmap bmp, int flag) {
		//初始化一个WXWebpageObject，填写url
		WXWebpageObject webpageObj = new WXWebpageObject();
		webpageObj.webpageUrl = url;
		
		//用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpageObj);
		msg.title = title;
		msg.description = description;
		
		msg.setThumbImage(bmp);
		
		//构造一个Req
		SendMessageToWX.Req request = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id, so each share
		// gets its own value unless two are sent in the same millisecond.
		request.transaction = String.valueOf(System.currentTimeMillis());
		// Before sending, flag 0 selects scene 0; any other value, such as 2, selects scene 1.
		request.message = msg;
		//0：会话，1：朋友圈
		request.scene = flag == 0 ? 0 : 1;
		
		//调用api接口发送数据到微信
		boolean result = wxApi.sendReq(request);
		
		//未安装微信
		if(! result){
			ToastUtil.show(context, R.string.uninstalled);
		}
	}
}
