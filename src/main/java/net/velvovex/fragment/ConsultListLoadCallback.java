/*
 * Rebuilds HKConsultListFragment's banner from a JSON response. Each non-null entry of the item
 * array becomes an ImageView that loads its pic_url and opens its page through
 * ConsultBannerClickListener, and the banner adapter is then told to redraw.
 */
package net.velvovex.fragment;

import android.widget.ImageView;

import net.velvovex.callback.JsonCallback;
import net.velvovex.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

final class ConsultListLoadCallback implements JsonCallback {

	final HKConsultListFragment fragment;

	ConsultListLoadCallback(HKConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int ret_cd = response.optInt("ret_cd", -153);
		// Only ret_cd 0 changes the banner. A missing code reads as -153, and any non-zero code
		// leaves the current images in place.
		if (ret_cd == 0) {
			JSONArray bannerItems = response.optJSONArray("item");
			// Clearing first keeps repeated loads from stacking duplicate images.
			fragment.bannerImages.clear();
			if (bannerItems != null && bannerItems.length() > 0) {
				for (int i = 0; i < bannerItems.length(); i++) {
					JSONObject item = bannerItems.optJSONObject(i);

					if (item != null) {
						ImageView iv = new ImageView(fragment.activity);
						iv.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageLoader.getInstance().displayImage(item.optString("pic_url", ""), iv,
								ImageOptions.Defaults.msgBanner, null);

						iv.setOnClickListener(new ConsultBannerClickListener(this, item));
						fragment.bannerImages.add(iv);
					}
				}
			}
			if (fragment.bannerAdapter != null) {
				fragment.bannerAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onError(int code, String message) {
		fragment.toast(message);
	}
}
