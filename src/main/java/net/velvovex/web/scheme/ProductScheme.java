/*
 * Opens the url value from a scheme's query map in the app's web view after
 * NetworkUtil.formatProductUrl, doing nothing when it is missing or empty.
 */
package net.velvovex.web.scheme;

import android.content.Context;

import java.util.Map;

import net.velvovex.util.NetworkUtil;
import net.velvovex.web.WebHelper;

public class ProductScheme implements BaseScheme {

	public static void detail(Context c, Map<String, String> map){
		String url = map.get("url");
		boolean urlIsEmpty = (url == null || url.length() == 0);
		if(urlIsEmpty){
			return;
		}
		new WebHelper(c, "", NetworkUtil.formatProductUrl(url)).open();
	}
}
