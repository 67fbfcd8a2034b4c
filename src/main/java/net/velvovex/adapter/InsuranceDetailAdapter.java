/*
 * Lists social insurance entries as titled rows and decides what tapping each row does. Disabled
 * entries are greyed out and show a "not activated" toast. Enabled HTML entries open a shareable
 * web page through ShareClickListener. Other enabled entries open a native screen chosen by their
 * next-activity key. The context and the stats map are package-private so the click listener
 * classes can use them. loadIcon supplies the share bitmap.
 */
package net.velvovex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import net.velvovex.AppInit;
import net.velvovex.R;
import net.velvovex.dao.SocialInsuranceDetailBean;
import net.velvovex.util.BitmapUtils;

/**
 * 社保权益适配器
 * 
 */
public final class InsuranceDetailAdapter extends BaseAdapter {
	Context mContext;
	private List<SocialInsuranceDetailBean> mItems;
	/**
	 * One map is shared by every ShareClickListener of this adapter; each click overwrites its
	 * "shebao_h5" entry before sending the stats event.
	 */
	HashMap<String, String> mStatParams =  new HashMap<String, String>();

	/**
	 * 默认构造函数
	 * 
	 * @param context
	 *            Context
	 * @param items
	 *            List<SocialInsuranceDetailBean>
	 */
	public InsuranceDetailAdapter(Context context,
			List<SocialInsuranceDetailBean> items) {
		mContext = context;
		mItems = items;
	}

	/**
	 * @return int
	 */
	public final int getCount() {
		return mItems.size();
	}

	/**
	 * @param arg0
	 * @return Object
	 */
	public final Object getItem(int arg0) {
		return mItems.get(arg0);
	}

	/**
	 * @param position
	 * @return long
	 */
	public final long getItemId(int position) {
		// Positions serve as ids.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		InsuranceViewHolder holder = null;
		// Rows are recycled through an InsuranceViewHolder kept as the view tag.
		if (convertView == null) {
			holder = new InsuranceViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_item_insurance_detail, null);
			
			holder.title = (TextView) convertView.findViewById(R.id.tv_social_insurance_detail_title);
			
			holder.item = (RelativeLayout) convertView.findViewById(R.id.rl_social_insurance_detail_item);
			convertView.setTag(holder);
		} else {

			holder = (InsuranceViewHolder) convertView.getTag();
		}
		SocialInsuranceDetailBean bean = mItems.get(position);
		// 控件赋值
		holder.title.setText(bean.getName());

		// 判断是否可用
		if (bean.isUseful()) {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.gray_app));
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(R.color.gray_note));
			// For a disabled entry this is the listener that stays, because the branch below sets
			// nothing more when isUseful is false.
			holder.item.setOnClickListener(new UnactivatedClickListener(InsuranceDetailAdapter.this));
		}


		// 判断是否可用
		if (bean.isHtml() || (!bean.isUseful())) {
			if (bean.isHtml() && bean.isUseful())
				holder.item.setOnClickListener(new ShareClickListener(InsuranceDetailAdapter.this,bean));
		} else {
			
			if ("old_fund_measure".equals(bean.getNextAty())) {
				holder.item.setOnClickListener(new OldFundClickListener(InsuranceDetailAdapter.this));
			}
			else if ("health_defense".equals(bean.getNextAty())) {
				holder.item.setOnClickListener(new HealthPreventionClickListener(InsuranceDetailAdapter.this));
			}
			else {
				// An enabled non-HTML entry with an unknown key gets no click action.
				holder.item.setOnClickListener(null);
			}
		}
		return convertView;
	}
	
	/**
	 * Decodes the raw drawable at the index for an index inside the list. For any other index it
	 * falls back to BitmapUtils.loadShareLogo. Returns null if an IOException occurs.
	 */
	final Bitmap loadIcon(List<Integer> bizType, int index) {
		InputStream is = null;
		Bitmap bm = null;
		try {
			if (index >= 0 && index < bizType.size()) {
				is = AppInit.getAppContext().getResources()
						.openRawResource(bizType.get(index));
				bm = BitmapFactory.decodeStream(is);
				is.close();
			} else {
				bm = BitmapUtils.loadShareLogo(mContext);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return bm;
	}
	
	/** item列表控件持有类 */
	static final class InsuranceViewHolder {
		
		RelativeLayout item;

		TextView title;
	}

	

}
