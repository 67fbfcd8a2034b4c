package net.velvovex.ui;

final class PhotoViewTapListener implements net.velvovex.photoview.c.d {
	final ImgPreviewAty imgPreviewAty;

	PhotoViewTapListener(ImgPreviewAty aty) {
		imgPreviewAty = aty;
	}

	@Override
	public final void a() {
		// Finishes the preview directly rather than through onBackPressed.
		imgPreviewAty.finish();
	}
}
