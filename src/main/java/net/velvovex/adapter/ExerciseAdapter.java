/*
 * Binds exercise JSON records to rows with a picture, a title and a price line. The picture is
 * loaded through the token-resolved pic_url. The price line combines points and an amount in a
 * fixed font color. Which of four forms it takes depends on which of the two fields is non-empty.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class ExerciseAdapter extends BaseAdapter {

	private Context context;

	private List<JSONObject> items;

	public ExerciseAdapter(Context context, List<JSONObject> list) {
		this.context = context;
		items = list;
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
	public final View getView(int pos, View v, ViewGroup p) {
		JSONObject json = items.get(pos);
		ViewHolder2 mViewHolder;
		if (v == null) {
			mViewHolder = new ViewHolder2();
			v = LayoutInflater.from(context).inflate(
					R.layout.list_item_exercise, null);
			mViewHolder.title = (TextView) v.findViewById(R.id.txt_title);
			mViewHolder.point = (TextView) v.findViewById(R.id.txt_point);
			mViewHolder.pic = (ImageView) v.findViewById(R.id.iv_pic);
			v.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder2) v.getTag();
		}

		// A null entry leaves the recycled row showing whatever it was last bound to.
		if (json != null) {
			String url = NetworkUtil.resolveUrl(json.optString("pic_url", ""),
					AppManager.getApp().getAppBean().getToken());
			ImageLoader.getInstance().displayImage(url, mViewHolder.pic,
					ImageOptions.Defaults.healthyPoint, null);
			mViewHolder.title.setText(json.optString("tit", ""));
			String points = json.optString("points", "");
			String amount = json.optString("amt", "");

			// Missing fields come back as "" from optString, so an empty string counts as absent
			// here.
			boolean notPoint = points == null || points.length() == 0;
			boolean notAmount = amount == null || amount.length() == 0;

			// With both present, points "100" and amt "20" show as "100积分+20元". With only points
			// the text is "100积分", and with only amount it is "20元".
			if (!notPoint && !notAmount) {
				mViewHolder.point.setText(Html.fromHtml("<font color=\""
						+ "#fc853d" + "\">" + points + "积分+"
						+ amount + "元" + "</font>"));
			} else if (!notPoint && notAmount) {
				mViewHolder.point.setText(Html.fromHtml("<font color=\""
						+ "#fc853d" + "\">" + points + "积分"
						+ "</font>"));
			} else if (notPoint && !notAmount) {
				mViewHolder.point.setText(Html.fromHtml("<font color=\""
						+ "#fc853d" + "\">" + amount + "元"
						+ "</font>"));

			} else {
				// Clears the text, because a recycled row could still show an earlier price.
				mViewHolder.point.setText("");
			}
		}

		return v;
	}

	final class ViewHolder2 {

		ImageView pic;
		TextView title;
		TextView point;

	}

}
