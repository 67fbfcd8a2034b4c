package net.velvovex.web.scheme;

import android.content.Context;

import java.util.Map;

import net.velvovex.utils.UrlUtils;
import net.velvovex.web.WebPageLauncher;

public class ProductScheme implements BaseScheme {

	public static void detail(Context c, Map<String, String> map){
		String url = map.get("url");
		boolean urlIsEmpty = (url == null || url.length() == 0);
		if(urlIsEmpty){
			return;
		}
		new WebPageLauncher(c, "", UrlUtils.formatProductUrl(url)).start();
	}
}
