/*
 * Builds an Intent for BrowserAty step by step: the chained setters add extras and return this,
 * and open adds the title and url last and starts the activity. Call the setters before open,
 * because extras added afterwards are not sent.
 */
package net.velvovex.web;

import android.content.Context;
import android.content.Intent;

import net.velvovex.bean.ShareInfo;
import net.velvovex.ui.BrowserAty;
import net.velvovex.util.Logger;

public final class WebHelper {
	private Context context = null;
	private Intent intent = null;
	private String url = "";
	private String title = "";
	public WebHelper(Context context, String title, String url) {
		this.context = context;
		this.url = url;
		this.title = title;
		intent = new Intent(this.context, BrowserAty.class);
	}
	
	public final WebHelper setShareInfo(ShareInfo share_info) {
		if (intent != null) {
			    intent.putExtra("sharable", true);
	            intent.putExtra("share_info", share_info);
		}
		return this;
	}
	
	/*流程引导*/
	public final WebHelper setDelegate(OnWebViewListener delegate) {
		// A null delegate adds neither the flag nor the extra.
		if (delegate != null) {
			intent.putExtra("flow_btn", true);
			intent.putExtra("delegate", delegate);
		}
		return this;
	}
	
	/*页面的收藏按钮*/
	public final WebHelper setFavourite(BaseFavourite favourite) {
		// Unlike setDelegate, this puts the extra even when favourite is null.
		intent.putExtra("favourite", favourite);
		return this;
	}

	/*返回过程中，是否返回上一页url*/
	public final WebHelper enableBackWithWeb(){
	    intent.putExtra("back_with_web", true);
	    return this;
	}

	public final void open() {
		Logger.log("WebHelper", "openWebPage: url:" + url);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
}
