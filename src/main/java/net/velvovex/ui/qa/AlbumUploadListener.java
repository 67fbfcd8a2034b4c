/*
 * Handles the upload reply for an image added on the ask/answer page. Album and camera uploads
 * both use it, and the url goes into the grid list the adapter displays.
 */
package net.velvovex.ui.qa;

import net.velvovex.network.ImageUploader;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * 相册或拍照的图片上传成功后，把返回的 url 插在 "add_more" 占位项之前
 */
final class AlbumUploadListener implements ImageUploader.UploadCallback {
	final AskAndAnswerAty aty;

	AlbumUploadListener(AskAndAnswerAty outer) {
		aty = outer;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		aty.loadingDialog.dismiss();
		// Insert position size() - 1 keeps "add_more" as the last cell: with [x, "add_more"], the
		// url goes in at 1. A missing "url" inserts an empty string.
		aty.imagePaths.add(aty.imagePaths.size() - 1, json.optString("url", ""));
		aty.imageAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(String error) {
		aty.loadingDialog.dismiss();
		ToastUtil.show(aty, error);
	}
}
