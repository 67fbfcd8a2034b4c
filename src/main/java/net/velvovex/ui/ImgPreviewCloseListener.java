package net.velvovex.ui;

import android.view.View;

final class ImgPreviewCloseListener implements View.OnClickListener {
	final ImgPreviewAty imgPreviewAty;

	ImgPreviewCloseListener(ImgPreviewAty aty) {
		imgPreviewAty = aty;
	}

	@Override
	public final void onClick(View view) {
		// Marks the image deleted, so onBackPressed returns result 1001 to the caller.
		ImgPreviewAty.markDeleted(imgPreviewAty);
		imgPreviewAty.onBackPressed();
	}
}
