/*
 * Opens a news page in the app's web view from a scheme's query map, attaching a WebToNewsFlowBtn
 * delegate built from the numeric id.
 */
package net.velvovex.web.scheme;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import net.velvovex.util.Logger;
import net.velvovex.config.ServerConfig;
import net.velvovex.util.NetworkUtil;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.web.WebToNewsFlowBtn;

public class NewsScheme implements BaseScheme {

	public static void detail(Context c, Map<String, String> map){
		String id = map.get("id");
		String url = map.get("url");
		if(url != null){
			try {
				// The url value is percent-decoded as UTF-8, e.g. a%2Fb becomes a/b; if decoding
				// throws, the raw value is kept.
				url = URLDecoder.decode(url, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		Logger.log("url:"+url);
		boolean idIsEmpty = (id == null || id.length() == 0);
		boolean urlIsEmpty = (url == null || url.length() == 0);
		// Both id and url are required, and id must parse as a long or Long.parseLong throws.
		if(idIsEmpty || urlIsEmpty){
			return;
		}
		new WebHelper(c, "", NetworkUtil.resolveUrl(url, ServerConfig.siteBaseUrl))
		.setDelegate(new WebToNewsFlowBtn(Long.parseLong(id)))
		.open();
	}
	
}
