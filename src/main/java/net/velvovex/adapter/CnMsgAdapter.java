/*
 * Binds JSON message records to rows with a rounded picture, a title and a date taken from tmtp. A
 * category button is shown only while an OnCatgClickListener is set through setListener. Each
 * bound row gets a CatgClickListener that calls back into the listener field with its position.
 * setListener does not refresh the list, so rows already on screen change only when they are bound
 * again.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.util.DateUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class CnMsgAdapter extends BaseAdapter {

	private Context context = null;
	private List<JSONObject> items = null;

	public CnMsgAdapter(Context context, List<JSONObject> jsons) {
		this.context = context;
		this.items = jsons;
	}

	public static interface OnCatgClickListener {
		public void onCatgClick(int index);
	}

	/**
	 * Package-visible so CatgClickListener can read it at click time. Null means the category
	 * button is hidden.
	 */
	OnCatgClickListener listener = null;

	public final void setListener(OnCatgClickListener l) {
		listener = l;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(final int pos, View v, ViewGroup p) {
		ViewHolder2 mHolder;

		// Only a fresh row is inflated and has its child views cached. A recycled row reuses the
		// holder from its tag.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.list_item_cn_msg, null);
			mHolder = new ViewHolder2();
			mHolder.pic = (RoundImageView) v.findViewById(R.id.iv_pic);
			mHolder.title = (TextView) v.findViewById(R.id.tv_title);
			mHolder.catgName = (TextView) v.findViewById(R.id.tv_catg_name);
			mHolder.catgButton = v.findViewById(R.id.btn_catg);
			mHolder.time = (TextView) v.findViewById(R.id.tv_time);
			v.setTag(mHolder);
		} else {
			mHolder = (ViewHolder2) v.getTag();
		}

		JSONObject json = items.get(pos);

		// Loads pic_url asynchronously into the rounded image with the shared rounded-message
		// display options. An empty URL is passed through to the image loader as is.
		ImageLoader.getInstance().displayImage(
				json.optString("pic_url", ""),
				mHolder.pic,
				ImageOptions.Defaults.cnMsgRounded,
				null);

		mHolder.title.setText(json.optString("tit", ""));

		// indicate to show "catg" button
		if (listener != null) {
			// Both branches set the visibility, because a recycled row can carry the previous
			// binding's state.
			mHolder.catgButton.setVisibility(View.VISIBLE);
			mHolder.catgName.setText(json.optString("catg_nm", ""));
			mHolder.catgButton.setOnClickListener(new CatgClickListener(this, pos));
		}
		else {
			mHolder.catgButton.setVisibility(View.GONE);
		}

		// tmtp is scaled by 1000 before formatting, so 5 becomes 5000. A missing tmtp gives 0.
		long timestamp = json.optLong("tmtp", 0);
		mHolder.time.setText(DateUtils.formatTimestamp(timestamp * 1000,
				"yyyy/MM/dd"));

		return v;
	}

	final class ViewHolder2 {
		RoundImageView pic;
		TextView title;
		TextView catgName;
		View catgButton;
		TextView time;
	}

}
