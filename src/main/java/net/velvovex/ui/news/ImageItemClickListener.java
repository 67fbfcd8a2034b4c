package net.velvovex.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.ImgPreviewAty;

/**
 * The "add_more" item opens the photo menu; an image opens the preview, whose delete comes back as
 * request 1000 with result 1001.
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final NewsCommentAty activity;

	ImageItemClickListener(NewsCommentAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = activity.imagePaths.get(position);
		if ("add_more".equals(path)) {
			activity.showPhotoMenu();
		} else {
			Intent intent = new Intent(activity, ImgPreviewAty.class);
			intent.putExtra("img_url", path);
			intent.putExtra("has_actionbar", true);
			activity.startActivityForResult(intent, 1000);
		}
	}
}
