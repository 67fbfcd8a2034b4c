/*
 * Decodes, downsamples and JPEG-compresses bitmaps from content URIs, file paths, in-memory
 * bitmaps and a bundled drawable. Downsampling always takes two decodes: a bounds-only decode
 * fills outWidth and outHeight, calculateInSampleSize turns them into a factor, and a second
 * decode applies it. scaleBitmap and decodeFileScaled only downsample when the image's quality-100
 * JPEG encoding passes 50 KB. compressToMaxKb runs scaleBitmap, then lowers the JPEG quality step
 * by step toward a size limit. I/O failures are printed and give null.
 */
package net.velvovex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.velvovex.R;
import net.velvovex.bean.IntPair;

/**
 * <p>Bitmap相关工具类</p>
 *
 */
public class BitmapUtils {

    /**
     * Tag for the Logger size traces in compressToMaxKb, scaleBitmap and decodeFileScaled.
     */
    private static final String logTag = BitmapUtils.class.getSimpleName();

    /**
     * decode Uri to Bitmap
     */
    public static Bitmap decodeFromUri(Context context, Uri uri) {
        // Returns null when the stream can't be opened or BitmapFactory can't decode it.
        // openInputStream signals a missing URI with FileNotFoundException, an IOException caught
        // below.
        Bitmap bitmap = null;
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input);
            if (input != null) input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 计算Bitmap加压比例
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeigth) {

        // 取出图片的高宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1, so no downsampling, when both dimensions already fit. Example: 3000x2000 (width
        // x height) against 1000x1000 gives heightRatio round(2.0)=2 and widthRatio round(3.0)=3,
        // so 3 is returned.
        int inSampleSize = 1;
        // 压缩
        if (height > reqHeigth || width > reqWidth) {
            // 取宽和高的最大Ratio
            final int heightRatio = Math.round((float) height / (float) reqHeigth);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The larger ratio is taken so that both dimensions come out near or under the
            // request, not just one.
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    
    /**
     * Returns null for a null or recycled bmp. The caller's bitmap is never recycled here, because
     * scaleBitmap always returns a freshly decoded copy and only that copy is recycled.
     */
    public static byte[] compressToMaxKb(Bitmap bmp, int reqWidth, int reqHeight, int maxKb){
    	int quality = 100;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Bitmap retVal = scaleBitmap(bmp, reqWidth, reqHeight);
		if (retVal == null || retVal.isRecycled()) {
			return null;
		}
		retVal.compress(Bitmap.CompressFormat.JPEG, 100, os);

		// Sizes are compared in whole KB by integer division, so with maxKb 100 any output up to
		// 103,423 bytes passes. Quality goes 100, 90, ... 10 and stops there, so the result can
		// still be larger than maxKb.
		while (os.toByteArray().length / 1024 > maxKb) {
			// keep the last compressed result once the quality can't go lower
			if (quality - 10 <= 0) break;

			// Clears the previous attempt's bytes so the next compress writes a single JPEG rather
			// than appending a second one.
			os.reset();
			quality -= 10;

			retVal.compress(Bitmap.CompressFormat.JPEG, quality, os);
			Logger.log(logTag, "os.toByteArray().length:" + os.toByteArray().length );
		}

		// The encoded bytes already sit in os, so the scaled copy can be released before they are
		// read out.
		retVal.recycle();
		byte[] imageBytes = os.toByteArray();
		try {
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imageBytes;
    }

    /**
     * 对图片进行缩放
     */
    public static Bitmap scaleBitmap(Bitmap bmp, int reqWidth, int reqHeight) {
        // Always returns a new bitmap decoded from a quality-100 JPEG of bmp, even below the
        // threshold. That encoding is used both to measure the size and as the source for
        // decoding; JPEG keeps no alpha channel.
        Bitmap retval;
        if (bmp == null || bmp.isRecycled()) return null;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] imageBytes = os.toByteArray();
        try {
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        // In integer KB, so only encodings of 52,224 bytes (51 KB) or more are downsampled.
        if(imageBytes.length/1024 > 50){
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        // A bounds-only decode fills outWidth and outHeight without allocating pixels. The
	        // flag must be turned off again before the real decode, or that decode also returns no
	        // bitmap.
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
	        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	        options.inJustDecodeBounds = false;
	    	Logger.log(logTag, "first os.toByteArray().length:" + imageBytes.length );
	        retval =  BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        }else{
        	retval = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        }
        return retval;
    }

    /**
     * Chooses an output size that fits maxSize and tries to reach minSize, mostly keeping the
     * aspect ratio with truncating integer math. Returns null for a null or recycled bmp. Example:
     * 2000x1000 with max 800x800 and min 200x200 gives 800x400.
     */
    public static IntPair computeTargetSize(IntPair maxSize, IntPair minSize, Bitmap bmp) {
        IntPair retval = new IntPair();
        if (bmp == null || bmp.isRecycled()) return null;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] imageBytes = os.toByteArray();
        try {
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        int inTargetWidth = options.outWidth;
        int inTargetHeight = options.outHeight;

        int maxTargetWidth = maxSize.getFirst();
        int maxTargetHeight = maxSize.getSecond();

        int minTargetWidth = minSize.getFirst();
        int minTargetHeight = minSize.getSecond();


        // Compares each side to its limit and picks the side that overshoots more. For example,
        // 2000/800=2.5 beats 1000/800=1.25, so width is bound to the maximum and height follows
        // proportionally.
        if ((float) inTargetWidth / maxTargetWidth > (float) inTargetHeight / maxTargetHeight) {
            if (inTargetWidth >= maxTargetWidth) {
                retval.setFirst(maxTargetWidth);
                retval.setSecond(maxTargetWidth * inTargetHeight / inTargetWidth);
            } else {
                retval.setFirst(inTargetWidth);
                retval.setSecond(inTargetHeight);
            }
            // The minimum check uses the source height, not the scaled one. Example: 1000x100 with
            // min height 200 sets height 200, and inputW=200*1000/100=2000 is capped at 800,
            // giving 800x200.
            if (inTargetHeight < minTargetHeight) {
                retval.setSecond(minTargetHeight);
                int inputW = minTargetHeight * inTargetWidth / inTargetHeight;
                if (inputW > maxTargetWidth) {
                    retval.setFirst(maxTargetWidth);
                } else {
                    retval.setFirst(inputW);
                }
            }
        } else {
            // Mirror of the branch above for images whose height overshoots as much as or more
            // than their width. Ties also land here.
            if (inTargetHeight >= maxTargetHeight) {
                retval.setSecond(maxTargetHeight);
                retval.setFirst(inTargetWidth * maxTargetHeight / inTargetHeight);
            } else {
                retval.setSecond(inTargetHeight);
                retval.setFirst(inTargetWidth);
            }
            if (inTargetWidth < minTargetWidth) {
                retval.setFirst(minTargetWidth);
                int inputH = minTargetWidth * inTargetHeight / inTargetWidth;
                if (inputH > maxTargetHeight) {
                    retval.setSecond(maxTargetHeight);
                } else {
                    retval.setSecond(inputH);
                }
            }
        }
        return retval;
    }

    /**
     * 对图片进行解釋和缩放
     */
    public static Bitmap decodeFileScaled(String path, int maxWidth, int maxHeight) {
        // Decodes the file at full size first and JPEG-encodes it only to measure it. Returns null
        // when the file can't be decoded; at or below the 50 KB threshold that full-size decode is
        // returned unchanged.
        Bitmap bmp;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bmp = BitmapFactory.decodeFile(path);

        if (bmp == null || bmp.isRecycled()) return null;

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
        Logger.log(logTag, "image.size: " + os.toByteArray().length / 1024);

        if (os.toByteArray().length / 1024 > 50) {
            // Frees the full-size pixels before the second, downsampled decode, so both never sit
            // in memory together.
            bmp.recycle();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // 获取这个图片的宽和高，注意此处的bitmap为null
            options.inJustDecodeBounds = true;

            // Only options.outWidth and outHeight are filled here, which calculateInSampleSize
            // needs next.
            BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
            // 计算缩放比
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
            // 此时解碼圖片到內存
            options.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeFile(path, options);
        }
        return bmp;
    }

    /**
     * load share logo
     */
    public static Bitmap loadShareLogo(Context context) {
        // Reads the bundled app_logo_share drawable as a raw stream; returns null if it can't be
        // decoded.
        Bitmap bitmap = null;
        try {
            InputStream is = context.getResources().openRawResource(R.drawable.app_logo_share);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
