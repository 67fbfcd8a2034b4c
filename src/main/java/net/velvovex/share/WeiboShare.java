/*
 * Shares to Weibo a message made of text and one image. The constructor creates the API client
 * with the app key and registers it. shareToWeibo builds a multi-message request and sends it from
 * the given activity. A false result from sendRequest is shown as the uninstalled toast.
 */
package net.velvovex.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import net.velvovex.R;
import net.velvovex.util.ToastUtil;

/**
 * 微博分享
 */
public final class WeiboShare {
	/**
	 * 上下文对象。
	 */
	private Context context;
	
	private IWeiboShareAPI weiboApi = null;  //分享接口实例
	
	public WeiboShare(Context context) {
		this.context = context;
		weiboApi = WeiboShareSDK.createWeiboAPI(this.context, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();  //将应用注册到微博
	}
	
    /**
     * 分享至微博
     *
     * @param activity 当前的Activity
     * @param title    title
     * @param bitmap   分享图片
     * @param link     target url
     */
    public final void shareToWeibo(Activity activity, String title, Bitmap  bitmap, String link) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
              
        TextObject textObject = new TextObject();//初始化一个TextObject
        // Title and link are joined with no separator, so title "Sale" and link "page" give the
        // text "Salepage".
        textObject.text = title + link;
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();//初始化一个ImageObject
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        SendMultiMessageToWeiboRequest smreq = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id for this request.
        smreq.transaction = String.valueOf(System.currentTimeMillis());
        smreq.multiMessage = weiboMessage;
        
        boolean result = weiboApi.sendRequest(activity, smreq);  //调用分享接口分享到微博
        
        //未安装微博
        if(! result){
        	ToastUtil.show(context, R.string.uninstalled);
        }
    }
}
