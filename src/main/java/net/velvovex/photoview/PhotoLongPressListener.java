package net.velvovex.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Passes a long press on the image to the attacher's long-click listener.
 */
final class PhotoLongPressListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoAttacher attacher;

	PhotoLongPressListener(PhotoAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		if (attacher.longClickListener != null && attacher.getImageView() != null) {
			attacher.longClickListener.onLongClick(attacher.getImageView());
		}
	}
}
