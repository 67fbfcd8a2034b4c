package net.velvovex.ui.news;

import android.content.Intent;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ToastUtil;

import org.json.JSONObject;

/**
 * After a comment the article's flow button is told (net.velvovex.news.comment, with the news id
 * and the text), then the page closes.
 */
final class CommentCallback implements JsonCallback {
	final NewsCommentAty activity;
	final String content;

	CommentCallback(NewsCommentAty activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public final void onSuccess(JSONObject json) {
		activity.loadingDialog.dismiss();
		Intent intent = new Intent("net.velvovex.news.comment");
		intent.putExtra("news_id", activity.newsId);
		intent.putExtra("cntt", content);
		activity.sendBroadcast(intent);
		ToastUtil.show(activity, "评论成功");
		activity.finish();
	}

	@Override
	public final void onError(int code, String message) {
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity, message);
	}
}
