/*
 * Handles the result of uploading an image picked from the gallery. It works like the camera path:
 * the url goes into the shared image list, and the grid adapter is told to redraw.
 */
package net.velvovex.ui.news;

import net.velvovex.network.ImageUploader;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * The uploaded gallery image's url goes before the "add_more" item.
 */
final class GalleryUploadCallback implements ImageUploader.UploadCallback {
	final NewsCommentAty activity;

	GalleryUploadCallback(NewsCommentAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		activity.loadingDialog.dismiss();
		// Inserting at size() - 1 keeps "add_more" as the final grid cell. For example, 3 images
		// plus "add_more" gives size 4, and the new url lands at index 3. A missing "url" adds an
		// empty string.
		activity.imagePaths.add(activity.imagePaths.size() - 1, json.optString("url", ""));
		activity.imageAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(String error) {
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity, error);
	}
}
