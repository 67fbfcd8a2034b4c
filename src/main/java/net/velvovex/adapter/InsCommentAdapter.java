/*
 * Binds insurance product comment rows to list items. Each row shows the commenter's portrait and
 * nickname, the product title, a star rating averaged from three sub-scores, the date, and the
 * satisfied and unsatisfied texts. Rows are recycled through a CommentHolder stored in the view
 * tag. The list belongs to the caller and is read by position on each bind.
 */
package net.velvovex.adapter;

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
import net.velvovex.util.DateUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 保险产品点评列表：点评人、产品、三项评分的平均分、时间、满意和不满意之处
 */
public final class InsCommentAdapter extends BaseAdapter {

	private Context context;
	private List<JSONObject> comments;

	public InsCommentAdapter(Context context, List<JSONObject> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public final int getCount() {
		return comments.size();
	}

	@Override
	public final Object getItem(int pos) {
		return comments.get(pos);
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int pos, View v, ViewGroup parent) {
		CommentHolder holder;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.list_item_ins_comment, null);
			holder = new CommentHolder();
			holder.portrait = (RoundImageView) v.findViewById(R.id.iv_portrait);
			holder.name = (TextView) v.findViewById(R.id.tv_name);
			holder.time = (TextView) v.findViewById(R.id.tv_tmtp);
			holder.ins = (TextView) v.findViewById(R.id.tv_ins);
			holder.score = (RatingBar) v.findViewById(R.id.rb_score);
			holder.good = (TextView) v.findViewById(R.id.tv_satistied);
			holder.bad = (TextView) v.findViewById(R.id.tv_unsatistied);
			v.setTag(holder);
		} else {
			holder = (CommentHolder) v.getTag();
		}
		JSONObject comment = comments.get(pos);
		// The portrait url is resolved with the session token, like the other list images, and
		// drawn with the portraitNoSex display options.
		ImageLoader.getInstance().displayImage(
				NetworkUtil.resolveUrl(comment.optString("head_url", ""),
						AppManager.getApp().getAppBean().getToken()),
				holder.portrait, ImageOptions.Defaults.portraitNoSex);
		holder.name.setText(comment.optString("nick_nm", ""));
		// tmtp is in seconds.
		holder.time.setText(DateUtils.formatTimestamp(comment.optLong("tmtp", 0) * 1000, "yyyy-MM-dd"));
		holder.ins.setText(comment.optString("ins_tit", ""));
		// Averages the three sub-scores, dividing by 3.0 so the fraction is kept. Scores 4, 5 and
		// 3 give 12 / 3.0 = 4.0, and 5, 4 and 4 give 13 / 3.0 ≈ 4.33. A missing sub-score counts
		// as 0 and pulls the average down, so 5, 5 and a missing one give 3.33.
		double score = (comment.optInt("xjb_score", 0) + comment.optInt("bzcd_score", 0)
				+ comment.optInt("fw_score", 0)) / 3.0;
		// The average goes through AppUtils.toStarRating before it reaches the RatingBar.
		holder.score.setRating(AppUtils.toStarRating(score));
		holder.good.setText(comment.optString("good_cntt", ""));
		holder.bad.setText(comment.optString("bad_cntt", ""));
		return v;
	}

	/**
	 * Holds one row's views, looked up once when the row is inflated.
	 */
	final class CommentHolder {
		RoundImageView portrait;
		TextView name;
		TextView time;
		TextView ins;
		RatingBar score;
		TextView good;
		TextView bad;
	}
}
