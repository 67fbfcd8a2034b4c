/*
 * Opens a tapped news row of CNMsgFragment in WebHelper with share data attached, after logging an
 * analytics event that carries the news title.
 */
package net.velvovex.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.bean.ShareInfo;
import net.velvovex.share.StoragePaths;
import net.velvovex.util.BitmapUtils;
import net.velvovex.web.WebHelper;

import org.json.JSONObject;

final class MsgNewsItemClickListener implements AdapterView.OnItemClickListener {
	final CNMsgFragment fragment;

	MsgNewsItemClickListener(CNMsgFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions run one ahead of adapter indices, so row 1 reads adapter item 0.
		JSONObject item = (JSONObject) fragment.msgAdapter
				.getItem(position - 1);

		Map<String, String> sensorMap = new HashMap<String, String>();
		sensorMap.put("cn_news_title", "大陆资讯-新闻-" + item.optString("tit", ""));
		MobclickAgent.onEvent(fragment.context, "messagefragment_read_news",
				sensorMap);

		String title = fragment.getResources().getString(
				R.string.cn_msg_detail_name);
		String url = item.optString("cntt_url", "");

		String appName = fragment.getActivity().getResources()
				.getString(R.string.app_name);
		String newsTitle = item.optString("tit", "");
		String newsPic = item.optString("pic_url", "");
		Bitmap sharePic = null;
		// The share thumbnail is read from the image cache file named by the picture URL's
		// hashCode and scaled to 118 by 118. With no pic_url nothing is decoded and a null bitmap
		// goes into the share info.
		if (!TextUtils.isEmpty(newsPic)) {
			sharePic = BitmapUtils.decodeFileScaled(StoragePaths.IMAGE_CACHE_DIR
					+ newsPic.hashCode(), 118, 118);
		}
		ShareInfo shareInfo = new ShareInfo(appName, newsTitle, newsPic,
				sharePic);
		new WebHelper(fragment.context, title, url).setShareInfo(shareInfo)
				.open();
		// The bitmap is recycled once open returns, so this method keeps no decoded image after
		// the call.
		if (sharePic != null) {
			sharePic.recycle();
		}
	}
}
