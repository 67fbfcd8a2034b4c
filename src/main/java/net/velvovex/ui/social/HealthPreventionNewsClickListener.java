/*
 * Opens a tapped news item in a web page with share data attached. It logs an analytics event with
 * the item title, then reads the item's title, content URL and picture URL from newsList. If a
 * cached copy of the picture exists it is decoded, and all of this goes to WebHelper. An index
 * past the end of newsList is caught and answered with a toast asking the user to refresh.
 */
package net.velvovex.ui.social;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import net.velvovex.R;
import net.velvovex.bean.ShareInfo;
import net.velvovex.share.StoragePaths;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.WebHelper;

final class HealthPreventionNewsClickListener implements AdapterView.OnItemClickListener {
    final HealthPreventionAty activity;
    
    HealthPreventionNewsClickListener(final HealthPreventionAty activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        try {
            // The item is looked up by id, not position, so the adapter's ids must be indexes into
            // newsList; the logged title joins two fixed escaped strings and the item title with
            // hyphens.
            activity.extraParams.put("shebao_news_title", "" 
                    + "\u5c11\u513f\u533b\u4fdd" + "-"
                    + "\u5065\u5eb7\u9632\u75ab" + "-" + activity.newsList.get(
                    (int) id).tit);
            MobclickAgent.onEvent(activity.context, "healthandprevention_read_news",
                    activity.extraParams);
            final String tit = activity.context.getResources().getString(
                    R.string.news_detail_title);
            final String url = activity.newsList.get((int) id).cntt_url;
            final String img_url = activity.newsList.get((int) id).pic_url;
            final String shareTitle = activity.newsList.get((int) id).tit;
            Bitmap shareBmp = null;
            if (null == img_url || img_url.length() == 0) {
            } else {
                // The cache file is named by the URL's hashCode under IMAGE_CACHE_DIR and decoded
                // scaled to 118 by 118; the bitmap is recycled once open() returns.
                String imgPath = StoragePaths.IMAGE_CACHE_DIR + img_url.hashCode();
                shareBmp = BitmapUtils.decodeFileScaled(imgPath, 118,118);
            }
            new WebHelper(activity, tit, url).setShareInfo(
                    new ShareInfo(tit, shareTitle, img_url, shareBmp)).open();
            
            if (shareBmp != null)
                shareBmp.recycle();
        } catch (IndexOutOfBoundsException e) {
            ToastUtil.show(activity, R.string.msg_fragment_plz_refresh);
            e.printStackTrace();
        }
    }

}
