/*
 * Binds favourite-product JSON rows to list items that show a rounded icon, a title, the lowest
 * price and a comment count. The caller owns the list, and getView reads it by position, so
 * changes appear once the adapter is notified. Rows are recycled through a ProductHolder kept in
 * the view's tag, so the findViewById lookups run only when a row is first inflated.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 收藏的产品(FavouriteProductDao 的行)：图标、名称、最低价、点评数
 */
public final class FavouriteProductAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Not copied; any change the caller makes to this list shows up here directly.
	 */
	private List<JSONObject> items;

	public FavouriteProductAdapter(Context context, List<JSONObject> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it does not stay with a product when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_favourite_product, null);
			holder = new ProductHolder();
			holder.logo = (RoundImageView) convertView.findViewById(R.id.iv_pic);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.count = (TextView) convertView.findViewById(R.id.tv_count);
			// Stores the holder so later binds of this recycled view can skip the lookups.
			convertView.setTag(holder);
		} else {
			holder = (ProductHolder) convertView.getTag();
		}
		JSONObject item = items.get(position);
		// The icon path is resolved with the current session token. A missing pic_url becomes an
		// empty string, never null.
		ImageLoader.getInstance().displayImage(NetworkUtil.resolveUrl(item.optString("pic_url", ""),
				AppManager.getApp().getAppBean().getToken()), holder.logo, ImageOptions.Defaults.cnMsgRounded, null);
		holder.title.setText(item.optString("tit", ""));
		// A missing min_price puts an empty string into the formatted price text. A missing
		// comment_count shows 0.
		holder.price.setText(context.getString(R.string.favourite_min_price, item.optString("min_price", "")));
		holder.count.setText(context.getString(R.string.favourite_comment_count, item.optInt("comment_count", 0)));
		return convertView;
	}

	final class ProductHolder {
		RoundImageView logo;
		TextView title;
		TextView price;
		TextView count;
	}
}
