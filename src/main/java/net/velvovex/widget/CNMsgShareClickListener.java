/*
 * Handles a tap on a news banner item. It records an analytics event carrying the item's title,
 * then opens the item's url in an in-app web page with share details attached. The share icon is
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

final class CNMsgShareClickListener implements View.OnClickListener
{

    final CNMsgBanner banner;
    final String title;
    final String url;
    final String imageUrl;

    CNMsgShareClickListener(CNMsgBanner banner, String title, String url, String imageUrl) {
        this.banner = banner;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public final void onClick(View v)
    {
        HashMap<String, String> m2 = new HashMap<String, String>();
        // The event value is a fixed prefix followed by the title, so events can be told apart per
        // news item.
        m2.put("cn_news_title", "大陆资讯-新闻-" + title);
        MobclickAgent.onEvent(banner.context, "messagefragment_read_news", m2);
        String actionBarTitle = banner.context.getResources().getString(R.string.cn_msg_detail_name);
        String url = this.url;
        String shareTilte = banner.context.getResources().getString(R.string.app_name);
        Bitmap shareICon = null;
        // With no image url there is no icon, and the ShareInfo carries a null bitmap.
        if (!TextUtils.isEmpty(imageUrl))
        {
            // The cache file name is the directory path plus imageUrl.hashCode(); a hash of -12345
            // gives IMAGE_CACHE_DIR + "-12345". The decode asks for 118 by 118.
            shareICon =
                    BitmapUtils.decodeFileScaled(StoragePaths.IMAGE_CACHE_DIR
                            + imageUrl.hashCode(), 118, 118);
        }
        // Here the detail page title doubles as the share subtitle.
        ShareInfo shareInfo = new ShareInfo(shareTilte, actionBarTitle, imageUrl, shareICon);
        new WebHelper(banner.context, actionBarTitle, url)
                .setShareInfo(shareInfo).open();
        if (shareICon != null)
        {
            shareICon.recycle();
        }
    }
}
