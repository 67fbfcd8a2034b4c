/*
 * Turns a click into ImgPreviewAty.onBackPressed, so it acts exactly like the back key.
 */
package net.velvovex.ui;

import android.view.View;

final class ImgPreviewBackListener implements View.OnClickListener {
	final ImgPreviewAty imgPreviewAty;

	ImgPreviewBackListener(ImgPreviewAty aty) {
		imgPreviewAty = aty;
	}

	@Override
	public final void onClick(View v) {
		imgPreviewAty.onBackPressed();
	}
}
