package net.velvovex.widget.imageloader.cache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.utils.IoUtils;

/**
 * 图片磁盘缓存接口
 */ 
public interface ImageDiskCache {

	/**
	 * 存储图片.
	 */
	public boolean saveBitmap(String url, Bitmap bitmap)
			throws IOException;

	/**
	 * 用输入流存储图片.
	 */
	public boolean saveStream(String url, InputStream inStream,
			IoUtils.CopyListener listener) throws IOException;

	/**
	 * 根据url查找文件.
	 */
	public File getFile(String url);
}
