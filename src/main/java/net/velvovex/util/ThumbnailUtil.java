/*
 * Prepares picture files: decodes an image with its shorter side brought down to 640 pixels, reads
 * the EXIF rotation, rotates a bitmap, and writes a bitmap to disk. The degrees from
 * readExifRotation are in the form rotateBitmap takes. decodeThumbnail returns null for an empty
 * path, an undecodable file or a failed decode. saveBitmap writes through a temporary file when
 * the target already exists.
 */
package net.velvovex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ThumbnailUtil {
    /** TAG */
    private static final String TAG = "ThumbnailUtil";

    /**
     * decodeThumbnail
     * 
     * @param picturePath 图片路径
     * @return Bitmap
     */
    public static Bitmap decodeThumbnail(String picturePath) {
        Bitmap realPicture = null;

		if (!TextUtils.isEmpty(picturePath)) {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// This first pass only fills outWidth and outHeight, without allocating pixels.
			bitmapOptions.inJustDecodeBounds = true;
			try {
				BitmapFactory.decodeFile(picturePath, bitmapOptions);
			} catch (Exception e) {
				Log.e(TAG, "" + e.getMessage());
				return realPicture;
			}

			// Bounds of -1 mean the file could not be decoded, so such files return null.
			if (!bitmapOptions.mCancel && bitmapOptions.outWidth != -1 && bitmapOptions.outHeight != -1) {
				int width = bitmapOptions.outWidth;
				int height = bitmapOptions.outHeight;
				int minSide = Math.min(width, height);

				bitmapOptions.inJustDecodeBounds = false;
				bitmapOptions.inDither = false;
				bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

				// Very long images skip scaling and decode at full size: the shorter side is over
				// 640 and the integer side ratio is at least 3. For example, 700x2400 gives
				// 2400/700 = 3.
				if (minSide > 640 && (height / width >= 3 || width / height >= 3)) {
					try {
						bitmapOptions.inSampleSize = 1;
						realPicture = BitmapFactory.decodeFile(picturePath, bitmapOptions);
					}  catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Orientation comes from the original bounds, and square images count as
					// portrait.
					boolean isLandscape = (bitmapOptions.outHeight < bitmapOptions.outWidth) ? true : false;

					if (minSide > 640) {
						// Rounds down to an even sample size: minSide 3000 gives 3000/640 = 4,
						// then 4; minSide 1200 gives 1/2*2 = 0, which decodes without subsampling.
						bitmapOptions.inSampleSize = minSide / 640 / 2 * 2;
						if (0 != bitmapOptions.inSampleSize) {
							int sampleSize = bitmapOptions.inSampleSize;
						}
					}
					try {
						long startDecodeFile = System.nanoTime();
						Bitmap decodedPicture = BitmapFactory.decodeFile(picturePath, bitmapOptions);

						width = decodedPicture.getWidth();
						height = decodedPicture.getHeight();
						// 将较短的一边缩放到640
						if (Math.min(width, height) > 640) {
							if (!isLandscape) {
								decodedPicture = Bitmap.createScaledBitmap(decodedPicture, (int) 640,
										(int) (640 / (float) width * height), false);
							} else {
								decodedPicture = Bitmap.createScaledBitmap(decodedPicture,
										(int) (640 / (float) height * width), (int) 640, false);
							}
						}
						decodedPicture.setDensity(1);

						 Log.e(TAG, "decodeFile : "+ (System.nanoTime() - startDecodeFile) / (1000 * 1000));
						realPicture = decodedPicture;
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
		}

        return realPicture;
    }

    /**
     * readExifRotation
     * 
     * @param picturePath 图片路径
     * @return int
     */
	public static int readExifRotation(String picturePath) {
		if (!TextUtils.isEmpty(picturePath)) {
			try {
				ExifInterface exifInterface = new ExifInterface(picturePath);
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);

				// Only the three rotate tags give a non-zero angle; a flip, transpose, missing tag
				// or unreadable file all give 0.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				case ExifInterface.ORIENTATION_NORMAL:
					return 0;
				default:
					return 0;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

    /**
     * rotateBitmap
     * 
     * @param originBitmap 原始图片
     * @param degrees 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap originBitmap, int degrees) {
        if (degrees != 0 && originBitmap != null) {
            Matrix matrix = new Matrix();
            // Rotation is about the bitmap centre, and createBitmap with filtering sizes the new
            // bitmap to the rotated bounds.
            matrix.setRotate(degrees, originBitmap.getWidth() / 2, originBitmap.getHeight() / 2);
            try {
                originBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
                        originBitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                // On any failure the original, unrotated bitmap is returned.
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return originBitmap;
    }

    /**
	 * saveBitmap
	 * 
	 * @param bitmapPath 存储路径
	 * @param bitmapName 文件名称
	 * @param bitmap 存储图片
	 * @param quality 存储图片质量
	 * @return true:存储成功 false:存储失败
	 */
	public static boolean saveBitmap(String bitmapPath, String bitmapName, Bitmap bitmap, int quality) {
		boolean saveResult = false;
		if (bitmap != null && !TextUtils.isEmpty(bitmapPath) && !TextUtils.isEmpty(bitmapName)) {
			// Only a name ending in .png is written as PNG, whose encoder ignores quality; every
			// other name is written as JPEG.
			boolean isPng = bitmapName.endsWith(".png");
			File bitmapFileFolder = new File(bitmapPath);
			if (!bitmapFileFolder.exists()) {
				bitmapFileFolder.mkdirs();
			}

			boolean isCreate = true;
			File bitmapFile = null;
			bitmapFile = new File(bitmapPath, bitmapName);
			// An existing target is not written over directly: the bitmap goes to name.tmp, and
			// any stale .tmp is deleted first. It is renamed onto the target only after compress
			// succeeds, so a failed save leaves the old file untouched.
			if (bitmapFile.exists()) {
				isCreate = false;
				bitmapFile = new File(bitmapPath, bitmapName + ".tmp");
				if (bitmapFile.exists()) {
					bitmapFile.delete();
				}
			}
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(bitmapFile);
				if (isPng) {
					saveResult = bitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
				} else {
					saveResult = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				try {
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					// Close comes before rename so the data is fully written; saveResult reflects
					// compress alone, not the rename.
					if (saveResult && !isCreate) {
						bitmapFile.renameTo(new File(bitmapPath, bitmapName));
					}
				} catch (IOException e) {
				}
			}

		}

		return saveResult;
	}
}
