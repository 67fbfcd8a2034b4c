/*
 * Network helpers: fetch the server base URL asynchronously, complete relative URLs against a
 * base, build product page URLs carrying version and timestamp, compute an MD5 of a keyed URL, and
 * check connectivity, showing a toast when offline.
 */
package net.velvovex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.AppProcessor;
import net.velvovex.config.ServerConfig;

/**
 * 网络状态工具类
 */
public final class NetworkUtil {

	/**
     * 请求获取服务器地址。
     */
    public static void requestBaseUrl() {
        // The response is handled by BaseUrlCallback, which stores the returned host_url.
        new AppProcessor().setRequestType(AppProcessor.RequestType.GET_BASE_URL)
                .setListener(new BaseUrlCallback()).execute();
    }
    
    /**
	 * 补全服务器地址。
	 * 辅助方法。
	 * 
	 * @return String 补全后的最终地址。
	 */
	public static String resolveUrl(String inputUrl, String baseUrl) {
		if (null == inputUrl || 0 == inputUrl.length() || null == baseUrl || 0 == baseUrl.length()) {
			return inputUrl;
		}

		String outputUrl = inputUrl;
		if (!inputUrl.startsWith("http://") && !inputUrl.startsWith("https://") && !inputUrl.startsWith("file://")  && !inputUrl.startsWith("assets://") && !inputUrl.startsWith("drawable://") && !inputUrl.startsWith("content://") ) {
			// Any prefix not listed counts as relative, and the base is prepended unchanged; base
			// "B/" and input "a.png" give "B/a.png".
			outputUrl = baseUrl + inputUrl;
		}
		return outputUrl;
	}
	
	/**
	 * 大陆产品详情页地址：页面名放在参数p中，附带版本号，时间戳使每次打开的地址都不同。
	 */
	public static String buildProductUrl(String pageName) {
		return ServerConfig.siteBaseUrl + "product/html/index.html?p=" + pageName + "&v="
				+ AppManager.getApp().getAppBean().getVersionName() + "&t=" + System.currentTimeMillis();
	}

	/**
	 * 产品页地址附带版本号和时间戳（按地址是否已有参数选用"?"或"&"）。
	 */
	public static String formatProductUrl(String url) {
		// "page?x=1" gets "&v=<version>&v=<millis>" and "page" gets "?v=..."; version and time
		// both go under the parameter name v.
		String separator = url.indexOf("?") >= 0 ? "&" : "?";
		return url + separator + "v=" + AppManager.getApp().getAppBean().getVersionName() + "&v="
				+ System.currentTimeMillis();
	}

	/**
	 * 为服务器url生成签名
	 * 
	 * @return String 签名，签名为空时返回原地址。
	 */
	public static String signUrl(String inputUrl) {
		// The result is the MD5 of the URL with the key appended, not a URL; the input comes back
		// only when the digest is null or empty.
		String signStr = inputUrl+"YOUR_URL_SIGN_KEY";
		
		String sign = Md5Utils.md5(signStr);
		if (sign == null || 0 == sign.length()) {
			return inputUrl;
		}

		return sign;
	}


	/**
     * 检查当前网络是否可用，可用返回1，不可用时提示并返回2。
     * @param context 当前应用上下文。
     * @return int
     */
    public static int getNetworkType(Context context) {
        Boolean downloadTag = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that case counts as
        // unavailable.
        if (null != info) {
            downloadTag = info.isAvailable();
        } else {
            downloadTag = false;
        }
        Logger.log("downloadTag: ", String.valueOf(downloadTag));

        if(!downloadTag){
            ToastUtil.show(context, R.string.network_useless);
        }

        return downloadTag ? 1 : 2;
    }
}
