/*
 * Shows a comment list in which each row has a nickname, a date, the text, a portrait loaded with
 * the app token and a star rating. When showAppeal is set, an underlined appeal label is also
 * shown. Its text, color and icon depend on appeal_state. The label gets an AppealClickListener
 * that opens the appeal screen through the activity field. Row views are recycled, so every branch
 * resets the visibility it depends on.
 */
package net.velvovex.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.util.AppUtils;
import net.velvovex.util.DateUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public final class CommentListAdapter extends BaseAdapter {

	private List<JSONObject> comments;
	/**
	 * Package-visible so AppealClickListener can start the appeal screen from this activity.
	 */
	BaseActivity activity;
	private boolean showAppeal = false;

	public CommentListAdapter(BaseActivity activity,
			List<JSONObject> comments, boolean showAppeal) {
		this.activity = activity;
		this.comments = comments;
		this.showAppeal = showAppeal;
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
	public final View getView(int pos, View v, ViewGroup p) {
		ViewHolder2 mHolder;
		// The child views are looked up once, when the row is inflated. The holder in the row's
		// tag then saves repeated findViewById calls on recycled rows.
		if (v == null) {
			mHolder = new ViewHolder2();
			v = LayoutInflater.from(activity).inflate(
					R.layout.list_item_comment, null);
			mHolder.appeal = (TextView) v
					.findViewById(R.id.tv_comment_list_appeal);
			mHolder.content = (TextView) v
					.findViewById(R.id.tv_comment_list_content);
			mHolder.name = (TextView) v.findViewById(R.id.tv_comment_list_name);
			mHolder.time = (TextView) v.findViewById(R.id.tv_comment_list_time);
			mHolder.portrait = (ImageView) v
					.findViewById(R.id.iv_comment_list_portrait);
			mHolder.ratingBar = (RatingBar) v
					.findViewById(R.id.rb_comment_list_score);
			v.setTag(mHolder);
		} else {
			mHolder = (ViewHolder2) v.getTag();
		}

		JSONObject json = comments.get(pos);
		
		// The appeal label is driven by the adapter-wide showAppeal flag, not by the data. Every
		// row in the list either shows it or hides it.
		if (showAppeal) {
			// The label is made visible first, because this recycled row may have been hidden by
			// state 2 or by showAppeal being false.
			mHolder.appeal.setVisibility(View.VISIBLE);
			// 文字添加下划线
			mHolder.appeal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

			final int appealState = json.optInt(
					"appeal_state", 0);

			// appeal_state defaults to 0 when missing. 0 shows the blue appeal prompt, 1 the green
			// handling label and 3 the orange failed label. 2 hides the label. Any other value
			// leaves the text, color and icon from the row's previous binding.
			switch (appealState) {
			case 0:
				mHolder.appeal.setText(activity.getResources().getString(
						R.string.malicious_comment_appeal));
				mHolder.appeal.setTextColor(activity.getResources().getColor(
						R.color.blue_navigation_btn));
				mHolder.appeal.setCompoundDrawablesWithIntrinsicBounds(activity
						.getResources().getDrawable(R.drawable.ic_appeal_blue),
						null, null, null);
				break;

			case 1:
				mHolder.appeal.setText(activity.getResources().getString(
						R.string.appeal_handling));
				mHolder.appeal.setTextColor(activity.getResources().getColor(
						R.color.appeal_handling_green));
				mHolder.appeal
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.ic_appeal_green),
								null, null, null);
				break;

			// State 2 hides the label, but the click listener is still attached below.
			case 2:
				mHolder.appeal.setVisibility(View.GONE);
				break;

			case 3:
				mHolder.appeal.setText(activity.getResources().getString(
						R.string.appeal_failed));
				mHolder.appeal.setTextColor(activity.getResources().getColor(
						R.color.appeal_fail_orange));
				mHolder.appeal
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.ic_appeal_orange),
								null, null, null);
				break;
			}

			final int state = appealState;
			// Gives each row its own listener holding the state and the whole JSON record. A click
			// therefore uses this row's data, not whichever row the view is rebound to later.
			mHolder.appeal.setOnClickListener(new AppealClickListener(this,
					state, json));
		}
		else {
			mHolder.appeal.setVisibility(View.GONE);
		}

		String content = json.optString("cntt", "");
		mHolder.content.setText(content == null ? "" : content);

		final String nickName = json.optString("nick_nm", "");
		mHolder.name.setText(nickName == null ? "" : nickName);

		long timestamp = json.optLong("tmtp", 0);
		// tmtp is scaled by 1000 and formatted as a Chinese year-month-day date. A missing tmtp
		// gives 0.
		String timeText = DateUtils.formatTimestamp(timestamp * 1000,
				"yyyy年MM月dd日");
		mHolder.time.setText(timeText);
		// Turns image_url into a full URL using the current app token, then loads it
		// asynchronously with the portrait placeholder options.
		String url = NetworkUtil.resolveUrl(json.optString("image_url", ""),
				AppManager.getApp().getAppBean().getToken());
		ImageLoader.getInstance().displayImage(url, mHolder.portrait,
				ImageOptions.Defaults.portraitNoSex, null);
		// The raw score, 0 when missing, goes through AppUtils.toStarRating before it is set on
		// the RatingBar.
		final float rating = AppUtils.toStarRating((float) json.optDouble(
				"score", 0));
		mHolder.ratingBar.setRating(rating);
		return v;
	}

	final class ViewHolder2 {
		TextView name;
		TextView time;
		TextView appeal;
		TextView content;
		ImageView portrait;
		RatingBar ratingBar;
	}

}
