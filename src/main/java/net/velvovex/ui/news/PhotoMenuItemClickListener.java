/*
 * Reacts to the bottom photo menu. It starts either the camera or the gallery picker for a result,
 * and onActivityResult tells the two apart by request code. For the camera, the target file and
 * its Uri are stored on the activity, so they are still there when the result arrives.
 */
package net.velvovex.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.velvovex.ChatPaths;
import net.velvovex.widget.BottomOperatePopup;

/**
 * Row 0 takes a photo (request 3, written to photoUri), row 1 picks one from the gallery (request
 * 1).
 */
final class PhotoMenuItemClickListener implements BottomOperatePopup.OperateListener {
	final NewsCommentAty activity;

	PhotoMenuItemClickListener(NewsCommentAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onOperateSelected(int position) {
		if (position == 0) {
			// A fresh File is set for every capture, always at the same ChatPaths.tempImagePath,
			// so each new photo goes to that one path.
			activity.photoFile = new File(ChatPaths.tempImagePath);
			// The camera app writes straight to this path, so the parent directory is created
			// beforehand.
			activity.photoFile.getParentFile().mkdirs();
			// The Uri is kept on the activity because the capture result is looked up through this
			// file rather than through returned data.
			activity.photoUri = Uri.fromFile(activity.photoFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(intent, 3);
		} else if (position == 1) {
			// Only positions 0 and 1 do anything; any other row is ignored.
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, 1);
		}
	}
}
