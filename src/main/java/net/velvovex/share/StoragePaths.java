/*
 * Holds app-wide path and key constants: cache directories under the external storage root, and
 * page and logo addresses built on ServerConfig.siteBaseUrl. Each directory string ends with a
 * separator, so a file name can be appended directly.
 */
package net.velvovex.share;

import android.os.Environment;

import net.velvovex.config.ServerConfig;

import java.io.File;

public final class StoragePaths {
	
    /** 缓存文件根目录 */
    public static final String ROOT_DIR;
    static {
    	// Static blocks run in declaration order, so ROOT_DIR is set before the two subdirectories
    	// that are built from it.
    	ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "velvovex" + File.separator;
    }
    
    public static final String IMAGE_CACHE_DIR;
    static {
    	IMAGE_CACHE_DIR = ROOT_DIR + "imageCache" + File.separator;
    }
    
    public static final String JSON_CACHE_DIR;
    static {
    	JSON_CACHE_DIR = ROOT_DIR + "jsonCache" + File.separator;
    }
    
	public static final String TEN_HTML_PATH = ServerConfig.siteBaseUrl + "/ten.html";
	public static final String AD_AGENT_HTML_PATH = ServerConfig.siteBaseUrl + "/ad_agent.html";
	public static final String AD_CONSUMER_HTML_PATH = ServerConfig.siteBaseUrl + "/ad_consumer.html";
	//应用图标
	public static final String LOGO_PATH = ServerConfig.siteBaseUrl + "/logo.png";
	
	//首次打开客服页面
	public static String KEY_FIRST_OPEN_KEFU = "IS_FIRST_OPEN_KEFU";
	//文件最后修改时间
	public static String KEY_FILE_MODIFIED_TIME = "FILE_MODIFIED_TIME";
}
