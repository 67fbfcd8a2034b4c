/*
 * Handles taps on a zoomable photo for a PhotoAttacher. A confirmed single tap goes to the
 * photo-tap listener when it lands inside the displayed image. Otherwise it goes to the view-tap
 * listener. A double tap steps the zoom through the medium, maximum and minimum scales around the
 * tap point.
 */
package net.velvovex.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {

	private PhotoAttacher attacher;

	public PhotoGestureListener(PhotoAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		boolean result = false;
		if (attacher == null)
			return result;
		attacher.getImageView();

		if (null != attacher.getOnPhotoTapListener()) {
			RectF displayRect = attacher.getDisplayRect();
			if (null != displayRect) {
				final float x = e.getX(), y = e.getY();
				// Check to see if the user tapped on the photo
				if (displayRect.contains(x, y)) {

					float xResult = (x - displayRect.left) / displayRect.width();
					float yResult = (y - displayRect.top) / displayRect.height();

					attacher.getOnPhotoTapListener().onPhotoTap();
					// Returning true consumes the tap, so the view-tap listener is not also
					// called.
					return true;
				}
			}
		}
		if (null != attacher.getOnViewTapListener()) {
			attacher.getOnViewTapListener().onPhotoTap();
			e.getX();
			e.getY();
		}
		return result;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent ev) {
		boolean handled = true;
		if (attacher == null)
			return false;
		try {
			float scale = attacher.getScale();
			float x = ev.getX();
			float y = ev.getY();
			// Cycle example with min 1, medium 1.75 and max 3: scale 1 goes to 1.75, 1.75 goes to
			// 3, and 3 goes back to 1.
			if (scale < attacher.getMediumScale()) {
				attacher.setScale(attacher.getMediumScale(), x, y, true);
			} else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
				attacher.setScale(attacher.getMaximumScale(), x, y, true);
			} else {
				attacher.setScale(attacher.getMinimumScale(), x, y, true);
			}
		} catch (ArrayIndexOutOfBoundsException e) {}
		return handled;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent event) {
		// The intermediate events of a double tap are not consumed here; the zoom happens once, in
		// onDoubleTap.
		return false;
	}

}
