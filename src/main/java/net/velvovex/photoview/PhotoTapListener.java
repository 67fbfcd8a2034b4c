package net.velvovex.photoview;

/**
 * Called by PhotoGestureListener when a single tap lands inside the displayed image.
 */
public interface PhotoTapListener {
    void onPhotoTap();
}
