/*
 * Converts dp to pixels by display density, rounding to nearest; 10 dp at density 1.5 gives (int)
 * 15.5 = 15. Without a context or metrics, the dp value is truncated instead.
 */
package net.velvovex.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DimenUtil {

	/**
	 * dp to px
	 */
	public static int dpToPx(Context context, float dpValue) {
		int ret = -1;
		Resources res = null;
		DisplayMetrics dm = null;
		if (null != context && null != (res = context.getResources()) && null != (dm = res.getDisplayMetrics())) {
			final float scale = dm.density;
			ret = (int) (dpValue * scale + 0.5f);
		} else {
			ret = (int) dpValue;
		}
		return ret;
	}
}
