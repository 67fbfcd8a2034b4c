package net.velvovex.widget.imageloader.core.bitmap;

import android.graphics.Bitmap;

/**
 * Bitmap 提供者
 */
public interface BitmapSupplier {
    /**
     * 获取 bitmap
     */
    public Bitmap getBitmap();
}
