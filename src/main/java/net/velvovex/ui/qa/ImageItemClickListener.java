/*
 * Handles taps on the ask/answer image grid. The "add_more" cell opens the image source menu, and
 * any other cell opens a preview of that image for a result.
 */
package net.velvovex.ui.qa;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.ImgPreviewAty;

/**
 * "add_more" 项弹出拍照/相册菜单；图片项打开预览，删除后以请求 1000、结果 1001 返回
 */
final class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final AskAndAnswerAty aty;

	ImageItemClickListener(AskAndAnswerAty outer) {
		aty = outer;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes imagePaths directly, so the adapter must show that list in the same
		// order.
		String path = aty.imagePaths.get(position);
		if ("add_more".equals(path)) {
			AskAndAnswerAty.showImageSourceMenu(aty);
		} else {
			Intent intent = new Intent(aty, ImgPreviewAty.class);
			intent.putExtra("img_url", path);
			intent.putExtra("has_actionbar", true);
			// Request 1000 lets onActivityResult tell a preview result apart from the camera (3)
			// and gallery (1) requests.
			aty.startActivityForResult(intent, 1000);
		}
	}
}
