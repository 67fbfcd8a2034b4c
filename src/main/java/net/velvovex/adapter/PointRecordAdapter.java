/*
 * Shows a health-point history as rows with a category icon, a title, a date and a signed point
 * count. The count is colored red when negative and green otherwise. The icon comes from a fixed
 * add icon for category 6, and from HealthyPointCatg.fromId for any other category.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.bean.HealthyPointCatg;
import net.velvovex.util.DateUtils;

import org.json.JSONObject;

public class PointRecordAdapter extends BaseAdapter {

	private static final String TAG = PointRecordAdapter.class.getSimpleName();

	private Context context = null;
	private List<JSONObject> items = null;

	public PointRecordAdapter(Context activity, List<JSONObject> jsons) {
		super();
		context = activity;
		// A null list becomes an empty ArrayList, so getCount returns 0 instead of failing.
		this.items = jsons == null ? new ArrayList<JSONObject>() : jsons;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup p) {
		ViewHolder2 mHolder = null;

		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.list_item_point_record, null);
			mHolder = new ViewHolder2();
			mHolder.icon = (ImageView) v.findViewById(R.id.iv_icon);
			mHolder.name = (TextView) v.findViewById(R.id.tv_name);
			mHolder.time = (TextView) v.findViewById(R.id.tv_time);
			mHolder.points = (TextView) v.findViewById(R.id.tv_point);
			v.setTag(mHolder);
		} else {
			mHolder = (ViewHolder2) v.getTag();
		}

		JSONObject json = items.get(pos);
		// A null entry leaves the recycled row's earlier contents in place.
		if (json != null) {
			int catgId = json.optInt("catg_id", -1);
			if (6 == catgId) {
				// catg_id 6 is shown with the add icon
				mHolder.icon
						.setImageResource(R.drawable.ic_healthy_point_add);
			} else {
				// Other ids go through HealthyPointCatg.fromId. When that returns null, the icon
				// is cleared.
				HealthyPointCatg catg = HealthyPointCatg.fromId(catgId);
				if (catg != null) {
					mHolder.icon.setImageResource(catg.imgId);
				} else {
					mHolder.icon.setImageDrawable(null);
				}
			}

			mHolder.name.setText(json.optString("tit", ""));
			// tmtp is scaled by 1000 before formatting, so 5 becomes 5000. A missing tmtp gives 0.
			long timestamp = json.optLong("tmtp", 0) * 1000;
			mHolder.time.setText(DateUtils.formatTimestamp(timestamp,
					"yyyy-MM-dd"));

			int points = json.optInt("points", 0);
			// Zero counts as non-negative and is shown green. -5 is shown in red as "-5", and 10
			// in green as "10".
			if (points < 0) {
				mHolder.points.setTextColor(context.getResources().getColor(
						R.color.red_healthy_point_record));
			} else {
				mHolder.points.setTextColor(context.getResources().getColor(
						R.color.green_healthy_point_record));
			}
			mHolder.points.setText(String.valueOf(points));
		}

		return v;
	}

	final class ViewHolder2 {
		ImageView icon;
		TextView name;
		TextView time;
		TextView points;
	}

}
