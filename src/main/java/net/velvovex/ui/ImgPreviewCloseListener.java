package net.velvovex.ui;

import android.view.View;

final class ImgPreviewCloseListener implements View.OnClickListener {
	final ImgPreviewAty imgPreviewAty;

	ImgPreviewCloseListener(ImgPreviewAty aty) {
		imgPreviewAty = aty;
	}

	@Override
	public final void onClick(View view) {
		// The bitmap is released before the screen is left.
		ImgPreviewAty.releaseBitmap(imgPreviewAty);
		imgPreviewAty.onBackPressed();
	}
}
