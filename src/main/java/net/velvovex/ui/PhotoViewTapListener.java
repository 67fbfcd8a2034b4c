/*
 * Finishes ImgPreviewAty on a photo tap without going through onBackPressed.
 */
package net.velvovex.ui;

final class PhotoViewTapListener implements net.velvovex.photoview.PhotoTapListener {
	final ImgPreviewAty imgPreviewAty;

	PhotoViewTapListener(ImgPreviewAty aty) {
		imgPreviewAty = aty;
	}

	@Override
	public final void onPhotoTap() {
		imgPreviewAty.finish();
	}
}
