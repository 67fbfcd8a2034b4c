/*
 * Starts the camera or gallery for the ask/answer page. It keeps the camera target file and Uri on
 * the activity, so the result handler can find the captured image.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import net.velvovex.ChatPaths;
import net.velvovex.widget.BottomOperatePopup;

/**
 * 第 0 项拍照（请求 3，输出到 tempImageUri），第 1 项从相册选择（请求 1）
 */
final class ImageSourceSelectListener implements BottomOperatePopup.OperateListener {
	final AskAndAnswerAty aty;

	ImageSourceSelectListener(AskAndAnswerAty outer) {
		aty = outer;
	}

	@Override
	public final void onOperateSelected(int position) {
		if (position == 0) {
			// Every capture reuses the same ChatPaths.tempImagePath, so each new photo goes to
			// that one path.
			aty.tempImageFile = new File(ChatPaths.tempImagePath);
			// The directory is created first because the camera app writes the image straight to
			// this path.
			aty.tempImageFile.getParentFile().mkdirs();
			aty.tempImageUri = Uri.fromFile(aty.tempImageFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT set, the photo is written to tempImageUri, so the result is read
			// from that file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, aty.tempImageUri);
			aty.startActivityForResult(intent, 3);
		} else if (position == 1) {
			// Any position other than 0 or 1 is ignored.
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			aty.startActivityForResult(intent, 1);
		}
	}
}
