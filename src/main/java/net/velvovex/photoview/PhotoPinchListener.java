/*
 * Forwards each pinch step's factor and focus to PhotoAttacher.scaleBy, which clamps the zoom;
 * returning true makes the detector measure the next factor from this event.
 */
package net.velvovex.photoview;

import android.view.ScaleGestureDetector;

/**
 * Two-finger pinch zoom around the gesture's focus.
 */
final class PhotoPinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final PhotoAttacher attacher;

	PhotoPinchListener(PhotoAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		attacher.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
