/*
 * Drives an ImageView's image matrix for zoom and pan. The shown matrix is baseMatrix, which fits
 * the drawable by scaleType, followed by suppMatrix, which holds the user's zoom and drag. Touch
 * events feed the scale detector, then the gesture detector, then the single-finger drag. Pinches
 * come back through scaleBy, and every change to suppMatrix ends in applyMatrix, which pulls the
 * image back into the view and sets the matrix. A layout that changes the view or drawable size
 * re-fits and drops the zoom. After cleanup, imageView is null and most methods return early.
 */
package net.velvovex.photoview;

import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * 给 ImageView 加上缩放：双指缩放、双击在 1 / 1.75 / 3 倍间切换、放大后拖动，单击和长按交给监听器
 */
public final class PhotoAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * These bound suppMatrix's scale, so 1 means the fitted size whatever scale the fit itself
	 * used.
	 */
	private static final float MIN_SCALE = 1.0f;
	private static final float MID_SCALE = 1.75f;
	private static final float MAX_SCALE = 3.0f;

	private ImageView imageView;
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;

	/** 按 scaleType 适配视图的矩阵 */
	private final Matrix baseMatrix = new Matrix();
	/** 用户缩放和拖动 */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private ScaleType scaleType = ScaleType.FIT_CENTER;
	private PhotoTapListener photoTapListener;
	private PhotoTapListener viewTapListener;
	View.OnLongClickListener longClickListener;

	/**
	 * These are the sizes at the last fit; onGlobalLayout compares against them so it re-fits only
	 * on a change.
	 */
	private int lastViewWidth, lastViewHeight, lastDrawableWidth, lastDrawableHeight;
	private float lastTouchX, lastTouchY;
	private boolean dragging;

	public PhotoAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// MATRIX is needed for setImageMatrix to take effect, which is why setScaleType refuses it
		// as a fit type.
		imageView.setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(imageView.getContext(), new PhotoLongPressListener(this));
		gestureDetector.setOnDoubleTapListener(new PhotoGestureListener(this));
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new PhotoPinchListener(this));
		update();
	}

	public final ImageView getImageView() {
		return imageView;
	}

	public final void setScaleType(ScaleType scaleType) {
		if (scaleType != ScaleType.MATRIX) {
			this.scaleType = scaleType;
			update();
		}
	}

	public final void setOnTapListener(PhotoTapListener listener) {
		photoTapListener = listener;
	}

	public final PhotoTapListener getOnPhotoTapListener() {
		return photoTapListener;
	}

	/**
	 * Never set by the app, so taps outside the image are not reported.
	 */
	public final PhotoTapListener getOnViewTapListener() {
		return viewTapListener;
	}

	public final void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	public final float getMinimumScale() {
		return MIN_SCALE;
	}

	public final float getMediumScale() {
		return MID_SCALE;
	}

	public final float getMaximumScale() {
		return MAX_SCALE;
	}

	public final float getScale() {
		// Only the X scale is read; suppMatrix only ever gets uniform scales, so Y is the same.
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Applied at once around the focus point; animate is not used.
	 */
	public final void setScale(float scale, float focalX, float focalY, boolean animate) {
		// Out-of-range targets are ignored here, whereas scaleBy clamps them.
		if (imageView == null || scale < MIN_SCALE || scale > MAX_SCALE) {
			return;
		}
		// For example, at 1.75 a target of 3 gives a factor of 3 / 1.75 ≈ 1.71.
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focalX, focalY);
		applyMatrix();
	}

	/**
	 * The drawable's bounds on screen, or null without a drawable.
	 */
	public final RectF getDisplayRect() {
		if (imageView == null) {
			return null;
		}
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		// displayRect is refilled on every call, so callers get the same instance back and must
		// copy it to keep it.
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(displayRect);
		return displayRect;
	}

	public final void cleanup() {
		if (imageView != null) {
			imageView.setOnTouchListener(null);
			imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			imageView = null;
		}
		photoTapListener = null;
		longClickListener = null;
	}

	/**
	 * Scales the current zoom by factor, kept between the minimum and maximum scale.
	 */
	final void scaleBy(float factor, float focalX, float focalY) {
		float scale = getScale();
		// For example, at 2.5 a pinch factor of 1.5 would reach 3.75, so factor becomes 3 / 2.5 =
		// 1.2 and lands exactly on the maximum.
		if (scale * factor < MIN_SCALE) {
			factor = MIN_SCALE / scale;
		} else if (scale * factor > MAX_SCALE) {
			factor = MAX_SCALE / scale;
		}
		suppMatrix.postScale(factor, factor, focalX, focalY);
		applyMatrix();
	}

	@Override
	public final boolean onTouch(View v, MotionEvent ev) {
		if (imageView == null || imageView.getDrawable() == null) {
			return false;
		}
		scaleDetector.onTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = ev.getX();
			lastTouchY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// There is no drag while pinching or with several fingers, but the last point still
			// moves on, so the image doesn't jump when one finger remains.
			if (!scaleDetector.isInProgress() && ev.getPointerCount() == 1) {
				float dx = ev.getX() - lastTouchX;
				float dy = ev.getY() - lastTouchY;
				// The slop is 8 pixels of summed x and y distance, measured from the down point
				// until exceeded. Moves of 3,3 and then another 3,3 give 6 and then 12, so the
				// drag starts on the second move with a 6,6 shift.
				if (dragging || Math.abs(dx) + Math.abs(dy) > 8) {
					dragging = true;
					suppMatrix.postTranslate(dx, dy);
					applyMatrix();
				} else {
					break;
				}
			}
			lastTouchX = ev.getX();
			lastTouchY = ev.getY();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public final void onGlobalLayout() {
		if (imageView == null) {
			return;
		}
		Drawable d = imageView.getDrawable();
		int dw = d == null ? 0 : d.getIntrinsicWidth();
		int dh = d == null ? 0 : d.getIntrinsicHeight();
		// Layout passes are frequent and update drops the zoom, so it runs only when a size
		// changed.
		if (imageView.getWidth() != lastViewWidth || imageView.getHeight() != lastViewHeight
				|| dw != lastDrawableWidth || dh != lastDrawableHeight) {
			update();
		}
	}

	/**
	 * Fits the drawable to the view again and drops any zoom.
	 */
	private void update() {
		if (imageView == null) {
			return;
		}
		lastViewWidth = imageView.getWidth();
		lastViewHeight = imageView.getHeight();
		Drawable d = imageView.getDrawable();
		lastDrawableWidth = d == null ? 0 : d.getIntrinsicWidth();
		lastDrawableHeight = d == null ? 0 : d.getIntrinsicHeight();
		baseMatrix.reset();
		if (d != null && lastDrawableWidth > 0 && lastDrawableHeight > 0 && lastViewWidth > 0 && lastViewHeight > 0) {
			RectF src = new RectF(0, 0, lastDrawableWidth, lastDrawableHeight);
			RectF dst = new RectF(0, 0, lastViewWidth, lastViewHeight);
			// Types other than the three FIT_ variants, such as CENTER_CROP, fall back to centred
			// fitting.
			ScaleToFit fit = ScaleToFit.CENTER;
			if (scaleType == ScaleType.FIT_START) {
				fit = ScaleToFit.START;
			} else if (scaleType == ScaleType.FIT_END) {
				fit = ScaleToFit.END;
			} else if (scaleType == ScaleType.FIT_XY) {
				fit = ScaleToFit.FILL;
			}
			baseMatrix.setRectToRect(src, dst, fit);
		}
		suppMatrix.reset();
		applyMatrix();
	}

	/**
	 * Keeps the zoomed image inside the view (centred when smaller) and shows it.
	 */
	private void applyMatrix() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			int vw = imageView.getWidth();
			int vh = imageView.getHeight();
			float dx = 0, dy = 0;
			// For example, in a 1080-wide view an 800-wide image at left 100 gets dx = (1080 -
			// 800) / 2 - 100 = 40, which centres it at left 140. An image wider than the view only
			// loses a gap at its left or right edge.
			if (rect.width() <= vw) {
				dx = (vw - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < vw) {
				dx = vw - rect.right;
			}
			if (rect.height() <= vh) {
				dy = (vh - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < vh) {
				dy = vh - rect.bottom;
			}
			// The correction goes into suppMatrix, so it carries over into the next gesture.
			suppMatrix.postTranslate(dx, dy);
		}
		if (imageView != null) {
			imageView.setImageMatrix(getDrawMatrix());
		}
	}

	private Matrix getDrawMatrix() {
		// postConcat applies suppMatrix after the fit, so zoom focus and drag distances are in
		// view pixels; the returned matrix is shared and refilled on each call.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}
}
