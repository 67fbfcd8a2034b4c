/*
 * Binds a list of consultant JSON objects to rows showing avatar, name, school, star rating and
 * follower count. getView reuses recycled row views through a ConsultViewHolder stored as the
 * view's tag, then fills every field from the row's JSONObject. Missing keys fall back to empty
 * text or zero. Each bind attaches a new ChatClickListener to the chat button, which reports that
 * row's id, name and resolved avatar URL through the TripleStringCallback given to the
 * constructor.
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
import net.velvovex.callback.TripleStringCallback;
import net.velvovex.util.AppUtils;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * 
 * @Description  此类为咨询列表展示适配器。
 */
public class ConsultListAdapter extends BaseAdapter {
	
	private static final String TAG = ConsultListAdapter.class.getSimpleName();
	
	private Context mContext = null;
	private Activity mActivity = null;
	/**
	 * The caller's list is used as is; a null list makes getCount throw.
	 */
	private List<JSONObject> mItems = null;
	private boolean isLookMore = false;
	/**
	 * Package-private so ChatClickListener can call it; it is not null-checked before use.
	 */
	TripleStringCallback mCallback;
	
	/**
	 * 默认构造函数
	 * 
	 * @param context
	 *            Context
	 * @param items
	 *            List<JSONObject>
	 */
	public ConsultListAdapter(Activity context, List<JSONObject> items,int from, TripleStringCallback callback) {
		mContext = context;
		mActivity = context;
		mItems = items;
		mCallback = callback;
		if(from == 2){
			isLookMore = false;
		}else{
			isLookMore = true;
		}
		
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mItems.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the consultant's user_id, or 0 when the key is missing.
		return mItems.get(position).optLong("user_id", 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ConsultViewHolder holder = null;
		// A null convertView means there is no recycled row, so one is inflated and its views are
		// looked up once and kept in the holder tag.
		if (convertView == null) {
			
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_item_cn_consult_list, null);

			holder = new ConsultViewHolder();
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.iv_portrait);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.school = (TextView) convertView.findViewById(R.id.tv_school);
			holder.fansCount = (TextView) convertView.findViewById(R.id.tv_fans_count);
			holder.rating = (RatingBar) convertView.findViewById(R.id.rb_score);
			holder.chatButton = (ImageView) convertView.findViewById(R.id.btn_chat);

			convertView.setTag(holder);
		} else {

			holder = (ConsultViewHolder) convertView.getTag();
		}
		
		// 根据位置得到对象
		JSONObject jsonObject = mItems.get(position);
		String imageUrl = jsonObject.optString("image_url", "");
		// The raw image_url is combined with the current app token before loading, and this
		// resolved URL is also what the chat callback receives.
		imageUrl = NetworkUtil.resolveUrl(imageUrl,AppManager.getApp().getAppBean().getToken());
		ImageLoader.getInstance().displayImage(imageUrl, holder.avatar, ImageOptions.Defaults.portraitNoSex, null);
		String name = jsonObject.optString("nick_nm", "");
		holder.name.setText(name);
		
		//评分
		double score = jsonObject.optDouble("score",0.0);
		// The raw score is converted by AppUtils.toStarRating before it is set on the RatingBar.
		holder.rating.setRating(AppUtils.toStarRating((float)score));
		//毕业院校
		String school = jsonObject.optString("school", "");
		holder.school.setText(school);
		//ID
		int targetId = jsonObject.optInt("user_id", 0);
		//关注数
		int FansCount = jsonObject.optInt("atte_num",0);
		
		// Counts above 10000 are shown in thousands with integer division, e.g. 12345 becomes
		// 12345/1000 = 12 and shows as "12K". Exactly 10000 still shows in full.
		if(FansCount > 10000){
			StringBuffer num =new StringBuffer("关注人数：");
			num.append(FansCount/1000+"K");
			holder.fansCount.setText(num.toString());
		}else{
			StringBuffer num =new StringBuffer("关注人数：");
			num.append(FansCount);
			holder.fansCount.setText(num.toString());
		}

		// A new listener is set on every bind, so a recycled row never keeps the data of the row
		// it showed before.
		holder.chatButton.setOnClickListener(new ChatClickListener(ConsultListAdapter.this,targetId,name,imageUrl));
		return convertView;
	}

	/** item列表控件持有类  */
	final class ConsultViewHolder {
		
		//头像
		RoundImageView avatar;
		// 姓名
		TextView name;
		//毕业院校
		TextView school;
		//关注人数
		TextView fansCount;
		//评分
		RatingBar rating;
		//chat 按钮
		ImageView chatButton;
	}

}
