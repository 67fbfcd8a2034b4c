/*
 * Ties one image-loader request to ImgPreviewAty. The loading dialog is shown when loading starts
 * and dismissed on every outcome. Success stores the bitmap on the activity and displays it, while
 * failure or cancellation puts the placeholder resource in the image view instead.
 */
package net.velvovex.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import net.velvovex.util.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImagePreviewLoadListener implements ImageLoadingListener {
	final ImgPreviewAty imgPreviewAty;
	final ImageView imageView;
	/**
	 * Drawable resource shown when the load fails or is cancelled.
	 */
	final int placeholderResId;

	ImagePreviewLoadListener(ImgPreviewAty aty, ImageView view, int resId) {
		this.imgPreviewAty = aty;
		this.imageView = view;
		this.placeholderResId = resId;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		imgPreviewAty.loadingDialog.show();
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		imgPreviewAty.loadingDialog.dismiss();
		Logger.log(imgPreviewAty.pageName, "onLoadingFailed");
		imageView.setImageResource(placeholderResId);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		imgPreviewAty.loadingDialog.dismiss();
		Logger.log(imgPreviewAty.pageName, "onLoadingComplete");
		// Set only on success, so a failed load leaves the activity's earlier bitmap untouched.
		imgPreviewAty.bitmap = loadedImage;
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		imgPreviewAty.loadingDialog.dismiss();
		imageView.setImageResource(placeholderResId);
	}
}
