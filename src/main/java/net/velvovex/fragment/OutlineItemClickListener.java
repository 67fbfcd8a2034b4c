/*
 * Opens the tapped outline item in the web helper, after logging an analytics event with its
 * title. The share info holds the detail screen title and the item title. A stale index shows a
 * refresh prompt instead.
 */
package net.velvovex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.bean.ShareInfo;
import net.velvovex.web.WebHelper;

final class OutlineItemClickListener implements AdapterView.OnItemClickListener {
    final HKMsgFragment f;

    OutlineItemClickListener(HKMsgFragment f) { this.f = f; }

    @Override public void onItemClick(AdapterView<?> adapterView, View v, int position3, long id3) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("hk_news_title",
                    "港险资讯-港险概述-" + f.outlineItems.get((int) id3).tit);
            MobclickAgent.onEvent(f.context, "messagefragment_read_outline", map);

            String title2 = f.context.getResources()
                    .getString(R.string.hk_detail_title);
            String url2 = f.outlineItems.get((int) id3).cntt_url;
            String tit2 = f.outlineItems.get((int) id3).tit;

            // Unlike news items, no image is attached to this share info.
            new WebHelper(f.context, title2, url2)
                    .setShareInfo(new ShareInfo(title2, tit2))
                    .open();
        } catch (IndexOutOfBoundsException e) {
            f.toast(R.string.msg_fragment_plz_refresh);
            e.printStackTrace();
        }
    }
}
