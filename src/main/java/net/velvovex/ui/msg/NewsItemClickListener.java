/*
 * On a tap, records an analytics event that names the category and item title. It then opens the
 * item's source page in a web view with share details attached. A thumbnail is decoded from the
 * image cache when the item has a picture URL.
 */
package net.velvovex.ui.msg;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.bean.ShareInfo;
import net.velvovex.share.StoragePaths;
import net.velvovex.util.BitmapUtils;
import net.velvovex.web.WebHelper;

import org.json.JSONObject;

/**
 * 点击每条item事件
 * 
 */
final class NewsItemClickListener implements OnItemClickListener {

	final CNMsgAty activity;

	NewsItemClickListener(CNMsgAty aty) {
		this.activity = aty;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Entries are the same JSONObjects the callback merged into activity.items.
		JSONObject item = (JSONObject) activity.adapter.getItem(position);
		// 友盟统计
		Map<String, String> map = new HashMap<String, String>();
		// For example, category "Tech" and title "X" give "大陆资讯-Tech-X".
		map.put("cn_news_title", "大陆资讯-" + activity.catgName + "-" + item.optString("tit", ""));
		MobclickAgent.onEvent(activity.context, "messagefragment_read_news", map);

			String detailTitle = activity.getResources().getString(R.string.cn_msg_detail_name);// 详情页面标题
			String sourceUrl = item.optString("cntt_url", "");// 原文网页链接地址
			String shareTitle = activity.context.getResources().getString(R.string.app_name);// 分享标题
			String shareDes = item.optString("tit", "");// 分享文字
			String picUrl = item.optString("pic_url", "");// 分享图片url
			Bitmap thumBitmap = null;// 分享icon
			// True only when there is no picture URL; then no file is decoded and thumBitmap stays
			// null.
			boolean isNeedThumb = (picUrl == null || picUrl.length() == 0);
			if (!isNeedThumb) {
				// The cache file name is the cache directory plus the URL's hashCode, and the
				// decoded image is scaled to 118×118.
				String filePath = StoragePaths.IMAGE_CACHE_DIR + picUrl.hashCode();
				thumBitmap = BitmapUtils.decodeFileScaled(filePath, 118, 118);// 处理缩略图
			}
			//构造分享信息类
			ShareInfo shareInfo = new ShareInfo(shareTitle, shareDes, picUrl, thumBitmap);
			// 展示网页，并分享
			new WebHelper(activity.context, detailTitle, sourceUrl).setShareInfo(shareInfo).open();
			// 注意:释放资源
			if (thumBitmap != null) {
				// Releases the bitmap's pixel memory once open() returns.
				thumBitmap.recycle();
			}
	}

}
