/*
 * Binds consultant search results to list rows: portrait, nickname, star rating and school. It
 * reuses the consultant-list item layout but hides that layout's chat button. Rows are recycled
 * through a ConsultHolder stored in the view tag, so the views are looked up only on inflation.
 */
package net.velvovex.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 搜索到的顾问：头像、昵称、评分、毕业学校(点击打开顾问详情，没有聊天按钮)
 */
public final class ConsultAdapter extends BaseAdapter {

	private Context context;
	private List<JSONObject> items;

	public ConsultAdapter(Context context, List<JSONObject> items) {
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ConsultHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_consult_list, null);
			// Hidden only when the row is inflated. Nothing here shows the button again, so it
			// stays hidden on reuse.
			convertView.findViewById(R.id.btn_chat).setVisibility(View.GONE);
			holder = new ConsultHolder();
			holder.portrait = (RoundImageView) convertView.findViewById(R.id.iv_portrait);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.rating = (RatingBar) convertView.findViewById(R.id.rb_score);
			holder.school = (TextView) convertView.findViewById(R.id.tv_school);
			convertView.setTag(holder);
		} else {
			holder = (ConsultHolder) convertView.getTag();
		}
		JSONObject item = items.get(position);
		ImageLoader.getInstance().displayImage(NetworkUtil.resolveUrl(item.optString("image_url", ""),
				AppManager.getApp().getAppBean().getToken()), holder.portrait, ImageOptions.Defaults.portraitNoSex, null);
		holder.name.setText(item.optString("nick_nm", ""));
		// score is read as a double, narrowed to float, then mapped by AppUtils.toStarRating. A
		// missing score gives 0.
		holder.rating.setRating(AppUtils.toStarRating((float) item.optDouble("score", 0)));
		holder.school.setText(item.optString("school", ""));
		return convertView;
	}

	final class ConsultHolder {
		RoundImageView portrait;
		TextView name;
		RatingBar rating;
		TextView school;
	}
}
