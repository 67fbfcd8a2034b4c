/*
 * Handles a tap on a news banner item. It records an analytics event carrying the item's title,
 * then opens the item's "cntt_url" in an in-app web page with share details. The share icon is
 * read from the image cache file named by the image url's hash code, and it is recycled once
 * open() returns.
 */
package net.velvovex.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.bean.ShareInfo;
import net.velvovex.share.StoragePaths;
import net.velvovex.util.BitmapUtils;
import net.velvovex.web.WebHelper;

import org.json.JSONObject;

final class HKNewsShareClickListener implements View.OnClickListener
{
    final HKNewsBanner banner;
    final String title;
    final JSONObject newsItem;
    final String imageUrl;

    HKNewsShareClickListener(HKNewsBanner banner, String title, JSONObject newsItem, String imageUrl) {
        this.banner = banner;
        this.title = title;
        this.newsItem = newsItem;
        this.imageUrl = imageUrl;
    }

    public final void onClick(View v)
    {
        HashMap<String, String> m2 = new HashMap<String, String>();
        // The event value is a fixed prefix plus the title, under the same event id that
        // CNMsgShareClickListener uses; only the map key differs.
        m2.put("hk_news_title", "港险资讯-新闻-" + title);
        MobclickAgent.onEvent(banner.context, "messagefragment_read_news", m2);
        String actionBarTitle = banner.context.getResources().getString(R.string.news_detail_title);
        // A missing "cntt_url" key gives an empty url.
        String url = newsItem.optString("cntt_url", "");
        String shareTilte = banner.context.getResources().getString(R.string.app_name);
        // Here the news title is the share subtitle, while the detail page title is used only for
        // the action bar.
        String shareSubTitle = title;
        Bitmap shareICon = null;
        if (!TextUtils.isEmpty(imageUrl))
        {
            // The cache file name is IMAGE_CACHE_DIR plus imageUrl.hashCode(); the decode asks for
            // 118 by 118.
            shareICon =
                    BitmapUtils.decodeFileScaled(StoragePaths.IMAGE_CACHE_DIR
                            + imageUrl.hashCode(), 118, 118);
        }
        ShareInfo shareInfo = new ShareInfo(shareTilte, shareSubTitle, imageUrl, shareICon);
        new WebHelper(banner.context, actionBarTitle, url)
                .setShareInfo(shareInfo).open();
        if (shareICon != null)
        {
            shareICon.recycle();
        }
    }
}
