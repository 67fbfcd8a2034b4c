/*
 * Lists consultant JSON records with a portrait, a nickname, a star rating and a subtitle line.
 * The only constructor sets cityMode, so the subtitle shows the province name looked up from
 * prov_id. Each row's chat button gets a ConsultChatClickListener built from that row's values,
 * which calls back into the callback field.
 */
package net.velvovex.adapter;

import android.app.Activity;
import android.content.Context;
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
import net.velvovex.bean.CityBean;
import net.velvovex.callback.TripleStringCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class ConsultListAdapter2 extends BaseAdapter {

	private static final String TAG = ConsultListAdapter2.class.getSimpleName();

	private Context context = null;
	private Activity activity = null;
	private List<JSONObject> items = null;
	private boolean cityMode = false;

	/**
	 * The Activity serves both as the inflation context and as the stored activity. The callback
	 * receives chat requests from every row.
	 */
	public ConsultListAdapter2(Activity activity, List<JSONObject> jsons,
			TripleStringCallback call) {
		super();
		this.context = activity;
		this.activity = activity;
		this.items = jsons;
		this.callback = call;
		// Always true after this constructor, so getView takes the province branch.
		cityMode = true;
	}

	/**
	 * Package-visible so ConsultChatClickListener can call onChat on it.
	 */
	TripleStringCallback callback;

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
		// The item id is the record's user_id instead of its position. A missing user_id gives 0,
		// so several such rows share id 0.
		return items.get(pos).optLong("user_id", 0);
	}

	@Override
	public View getView(int pos, View v, ViewGroup p) {
		ViewHolder2 holder = null;

		if (v == null) {
			v = LayoutInflater.from(context).inflate(
					R.layout.list_item_consult_list, null);
			holder = new ViewHolder2();
			holder.portrait = (RoundImageView) v
					.findViewById(R.id.iv_portrait);
			holder.name = (TextView) v.findViewById(R.id.tv_name);
			holder.school = (TextView) v.findViewById(R.id.tv_school);
			holder.ratingBar = (RatingBar) v.findViewById(R.id.rb_score);
			holder.chatButton = (ImageView) v.findViewById(R.id.btn_chat);
			v.setTag(holder);
		} else {
			holder = (ViewHolder2) v.getTag();
		}

		final JSONObject item = items.get(pos);
		// Resolves image_url with the current app token. The same resolved URL is loaded here and
		// handed to the chat callback.
		String url = NetworkUtil.resolveUrl(item.optString("image_url", ""),
				AppManager.getApp().getAppBean().getToken());
		ImageLoader.getInstance().displayImage(url, holder.portrait,
				ImageOptions.Defaults.portraitNoSex, null);

		final String nick = item.optString("nick_nm", "");
		holder.name.setText(nick);

		final float score = (float) item.optDouble("score", 0);
		holder.ratingBar.setRating(AppUtils.toStarRating(score));

		// In city mode prov_id, or -1 when missing, goes through CityBean.getHKProvinceName.
		// Otherwise the school string is shown.
		if (cityMode) {
			holder.school.setText(CityBean.getHKProvinceName(item
					.optInt("prov_id", -1)));
		} else {
			holder.school.setText(item.optString("school", ""));
		}

		final int userId = item.optInt("user_id", 0);

		// A new listener is attached on every bind, so a recycled button always refers to the row
		// now shown.
		holder.chatButton.setOnClickListener(new ConsultChatClickListener(
				this, userId, nick, url));
		return v;
	}

	final class ViewHolder2 {
		RoundImageView portrait;
		TextView name;
		TextView school;
		RatingBar ratingBar;
		ImageView chatButton;
	}

}
