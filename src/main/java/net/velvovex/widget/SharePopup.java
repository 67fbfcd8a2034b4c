/*
 * Offers a share sheet with four share targets and a cancel button. It passes the title, content,
 * image link, page link and bitmap from a ShareInfo to the WeChatShare, QqShare and WeiboShare
 * helpers. The constructor turns null text into empty strings, falls back to a default link and a
 * default logo bitmap, inflates the sheet and makes this object the click handler for every
 * button. Each share tap records a Umeng share_article event holding the content, dismisses the
 * popup and calls the matching helper. SharePopupDismissListener restores window opacity, and
 * recycleBitmap frees the bitmap.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.R;
import net.velvovex.bean.ShareInfo;
import net.velvovex.share.QqShare;
import net.velvovex.share.StoragePaths;
import net.velvovex.share.WeChatShare;
import net.velvovex.share.WeiboShare;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.Logger;

/**
 * 
 * @description : 分享Popup
 */

public class SharePopup implements View.OnClickListener {

    /**
     * Package-visible so SharePopupDismissListener logs under the same tag.
     */
    static final String TAG = SharePopup.class.getSimpleName(); // 类名

    /**
     * Package-visible for SharePopupDismissListener, which reads its window on dismiss.
     */
    Activity activity = null; // 上下文活动

    /**
     * Starts null. The share helpers are called only while it is null.
     */
    private ShareCallback listener = null; // 监听器

    private PopupWindow popupWindow = null; // Popup窗口

    private WeChatShare weixinShare = null; // 微信分享

    private QqShare qqShare = null; // QQ分享

    private WeiboShare weiboShare = null; // 微博分享

    private String title = null; // 标题

    private String content = null; // 内容

    private String imageUrl = null; // 图片连接

    private String url = null; // 网址

    /**
     * Holds either the ShareInfo bitmap or the default logo. recycleBitmap clears it to null.
     */
    private Bitmap bitmap = null; // Bitmap

    /**
     * 构造函数
     * 
     * @param activity 上下文活动
     * @param imageUrl 图片连接
     * @param shareInfo 分享信息
     */
    public SharePopup(Activity activity, String imageUrl, ShareInfo shareInfo) {

        this.activity = activity;
        // Null becomes the empty string; any other value is kept as is.
        this.imageUrl = imageUrl == null ? "" : imageUrl instanceof String ? (String) imageUrl
                : imageUrl.toString();
        String shareTitle = shareInfo.getTitle();
        this.title = shareTitle == null ? "" : shareTitle instanceof String ? (String) shareTitle
                : shareTitle.toString();
        String shareContent = shareInfo.getContent();
        this.content = shareContent == null ? "" : shareContent instanceof String ? (String) shareContent
                : shareContent.toString();
        // The page link is not normalised here. A null or empty link is replaced below, but only
        // when an activity is present.
        this.url = shareInfo.getUrl();
        this.bitmap = shareInfo.getBitmap();
        if (this.bitmap != null) {
            Logger.log(TAG, "bitmap.hashCode(): " + this.bitmap.hashCode());
        }

        // 如果网址为空 则使用默认地址
        if (this.activity != null) {
            // Both null and empty links fall back to StoragePaths.LOGO_PATH.
            if (this.url == null || this.url.length() == 0) {
                this.url = StoragePaths.LOGO_PATH;
            }

            // 如果bitmap为空，加载默认图片
            if (this.bitmap == null) {
                this.bitmap = BitmapUtils.loadShareLogo(this.activity);
            }

            // 加载出每个Item对应的视图
            View contentView = LayoutInflater.from(this.activity).inflate(
                    R.layout.ppw_share_to_friends, null);
            Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
            RoundImageView btnPengyouquan = (RoundImageView) contentView.findViewById(R.id.pengyouquan);
            RoundImageView btnWeixin = (RoundImageView) contentView.findViewById(R.id.weixin);
            RoundImageView btnQq = (RoundImageView) contentView.findViewById(R.id.qq);
            RoundImageView btnWeibo = (RoundImageView) contentView.findViewById(R.id.weibo);

            // 设置监听器
            btnPengyouquan.setOnClickListener(this);
            btnWeixin.setOnClickListener(this);
            btnQq.setOnClickListener(this);
            btnWeibo.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

            // 创建Popup并添加对应监听器
            this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window is made focusable after construction rather than through a constructor
            // flag.
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setContentView(contentView);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(0x22000000));
            this.popupWindow.setOnDismissListener(new SharePopupDismissListener(this));
        }
    }

    /**
     * 获取Popup窗口
     * 
     * @return Popup窗口
     */
    public final PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    /**
     * 回收bitmap
     */
    public final void recycleBitmap() {
        // A null or already recycled bitmap is left alone, so calls after the first do nothing.
        // After recycling, share taps pass a null bitmap to the helpers.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
            Logger.log(TAG, "bitmap is recycle");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: {
                // Cancel only dismisses; no event is logged.
                SharePopup.this.popupWindow.dismiss();
                break;
            }
            case R.id.pengyouquan: {
                // 添加友盟统计
                HashMap<String, String> data = new HashMap<String, String>();
                // Every share branch logs the same share_article event with the content before the
                // popup closes.
                data.put("share_article", "分享内容-" + SharePopup.this.content);
                MobclickAgent.onEvent(this.activity, "share_article", data);

                this.popupWindow.dismiss();
                // A new helper is created on each tap and kept in its field.
                SharePopup.this.weixinShare = new WeChatShare(SharePopup.this.activity);
                if (SharePopup.this.listener == null) {
                    // Unlike the weixin branch, this passes the content with a suffix as the first
                    // text and the title second. It also ends with 1 rather than 0.
                    SharePopup.this.weixinShare.shareToWeChat(SharePopup.this.content + " —— 来自乐途App",
                            SharePopup.this.title, SharePopup.this.imageUrl, SharePopup.this.bitmap,
                            1);
                }
                break;
            }
            case R.id.weixin: {
                // 添加友盟统计
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("share_article", "分享内容-" + SharePopup.this.content);
                MobclickAgent.onEvent(this.activity, "share_article", data);

                SharePopup.this.popupWindow.dismiss();
                SharePopup.this.weixinShare = new WeChatShare(SharePopup.this.activity);
                if (SharePopup.this.listener == null) {
                    SharePopup.this.weixinShare.shareToWeChat(SharePopup.this.title,
                            SharePopup.this.content, SharePopup.this.imageUrl,
                            SharePopup.this.bitmap, 0);
                }
                break;
            }
            case R.id.qq: {
                // 添加友盟统计
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("share_article", "分享内容-" + SharePopup.this.content);
                MobclickAgent.onEvent(this.activity, "share_article", data);

                SharePopup.this.popupWindow.dismiss();
                SharePopup.this.qqShare = new QqShare(SharePopup.this.activity);
                if (SharePopup.this.listener == null) {
                    // QQ receives the page link rather than the bitmap.
                    SharePopup.this.qqShare.shareToQq(this.activity, SharePopup.this.title,
                            SharePopup.this.content, SharePopup.this.imageUrl, SharePopup.this.url);
                }
                break;
            }
            case R.id.weibo: {
                // 添加友盟统计
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("share_article", "分享内容-" + SharePopup.this.content);
                MobclickAgent.onEvent(this.activity, "share_article", data);

                SharePopup.this.popupWindow.dismiss();
                SharePopup.this.weiboShare = new WeiboShare(SharePopup.this.activity);
                if (SharePopup.this.listener == null) {
                    // Weibo receives the content with a suffix, the bitmap and the image link, but
                    // no title or page link.
                    SharePopup.this.weiboShare.shareToWeibo(this.activity, SharePopup.this.content
                            + " —— 来自乐途App:", SharePopup.this.bitmap, SharePopup.this.imageUrl);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 
     * @description : 分享回调功能
     */
    public static interface ShareCallback {
    }
}
