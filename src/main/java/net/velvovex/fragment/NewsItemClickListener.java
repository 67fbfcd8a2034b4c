/*
 * Opens the tapped news item in the web helper with share info, after logging an analytics event
 * that carries the item's title. The text comes from the fragment's newsItems list, and the share
 * image comes from a cached file. If the index no longer exists in the list, the user is asked to
 * refresh instead.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.bean.ShareInfo;
import net.velvovex.share.StoragePaths;
import net.velvovex.util.BitmapUtils;
import net.velvovex.web.WebHelper;

import android.graphics.Bitmap;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final HKMsgFragment f;

    NewsItemClickListener(HKMsgFragment f) { this.f = f; }

    @Override public void onItemClick(AdapterView<?> adapterView, View v, int position2, long id2) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The row id, not the position, indexes newsItems. The event value is a fixed prefix
            // followed by the title.
            map.put("hk_news_title",
                    "港险资讯-新闻-" + f.newsItems.get((int) id2).tit);
            MobclickAgent.onEvent(f.context, "messagefragment_read_news", map);

            String title = f.getActivity().getResources()
                    .getString(R.string.news_detail_title);
            String url = f.newsItems.get((int) id2).cntt_url;
            String desc = f.getActivity().getResources()
                    .getString(R.string.app_name);
            String tit3 = f.newsItems.get((int) id2).tit;
            String picUrl = f.newsItems.get((int) id2).pic_url;

            Bitmap bm = null;
            boolean picEmpty = (picUrl == null || picUrl.length() == 0);
            // The cached image file is named after the URL's hashCode, which can be negative. For
            // example, a hash of -4521 gives IMAGE_CACHE_DIR + "-4521", decoded at 105 by 80. With
            // no URL, the share info carries a null bitmap.
            if (!picEmpty)
                bm = BitmapUtils.decodeFileScaled(
                        StoragePaths.IMAGE_CACHE_DIR + "" + picUrl.hashCode(), 105, 80);
            ShareInfo sharedInfo = new ShareInfo(desc, tit3, picUrl, bm);
            new WebHelper(f.context, title, url)
                    .setShareInfo(sharedInfo).open();
            // The bitmap is recycled once open() has returned, releasing its pixel memory.
            if (bm != null)
                bm.recycle();
        } catch (IndexOutOfBoundsException e) {
            // Reached when id2 is past the end of newsItems.
            f.toast(R.string.msg_fragment_plz_refresh);
            e.printStackTrace();
        }
    }
}
