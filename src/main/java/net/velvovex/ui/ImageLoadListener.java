/*
 * Holds a shareable web push's title, URL, text and image URL until the image loader finishes,
 * then hands them to MainAty.shareWeb with the loaded bitmap, or with null when loading fails.
 */
package net.velvovex.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 推送1903（可分享网页）：分享图加载结束后打开网页；图片加载失败时不带图片打开
 */
final class ImageLoadListener implements ImageLoadingListener {
    final MainAty mainAty;
    final String title;
    final String url;
    final String content;
    final String imageUrl;

    ImageLoadListener(MainAty aty, String title, String url, String content, String imageUrl) {
        this.mainAty = aty;
        this.title = title;
        this.url = url;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The image URL is still passed; only the bitmap is null.
        MainAty.shareWeb(mainAty, title, url, content, imageUrl, null);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        MainAty.shareWeb(mainAty, title, url, content, imageUrl, loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
