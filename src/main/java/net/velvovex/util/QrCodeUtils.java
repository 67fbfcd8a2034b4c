/*
 * Renders a string as a black-and-white QR code Bitmap of the requested size using ZXing. Returns
 * null for empty content or when encoding fails.
 */
package net.velvovex.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码工具类
 */
public final class QrCodeUtils {

    /**
     * 使用ZXING生成二维码的Bitmap
     */
    public static Bitmap createQrBitmap(final String content, final int width, final int height) {
        // 内容为空时不生成
        if (content == null || content.length() == 0) {
            return null;
        }
        final Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // The UTF-8 hint lets non-ASCII text, such as Chinese, be encoded correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (final WriterException e) {
        	e.printStackTrace();
        }
        if (matrix == null) {
            return null;
        }

        // Row-major layout: pixel (x, y) goes to index y * width + x, so x=3, y=2 at width 100
        // lands at 203. width * height must fit in an int.
        final int[] pixels = new int[width * height];
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Set modules become opaque black and unset ones opaque white.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the pixel array has no row padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
