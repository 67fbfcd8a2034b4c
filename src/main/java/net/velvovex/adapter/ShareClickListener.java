/*
 * Opens an enabled HTML insurance entry in the in-app web view, ready for sharing. It first logs a
 * stats event that names the selected city, the entry's position name and its title. It then
 * builds share text, an image URL and a bitmap from the entry's 1-based position. Finally it opens
 * a WebHelper with that ShareInfo and the entry's optional web view delegate.
 */
package net.velvovex.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.ShareInfo;
import net.velvovex.config.ServerConfig;
import net.velvovex.dao.SocialInsuranceDetailBean;
import net.velvovex.share.StoragePaths;
import net.velvovex.web.OnWebViewListener;
import net.velvovex.web.WebHelper;

final class ShareClickListener implements View.OnClickListener {
	
	final InsuranceDetailAdapter owner;
	final SocialInsuranceDetailBean bean;
	
	ShareClickListener(InsuranceDetailAdapter owner, SocialInsuranceDetailBean bean) {
		this.owner = owner;
		this.bean = bean;
	}
	
	@Override
	public final void onClick(View v) {
		String title_info = bean.getName();
		
		// 统计
		String city = AppManager.getInstance().getPrefs().getString(
				"selected_city", "{}");
		Gson gson = new Gson();
		CityBean cb = gson.fromJson(city,
				CityBean.class);
		if(cb==null){
			cb = new CityBean();
		}
		// Written into the adapter's shared stats map just before the event, replacing the value
		// from any earlier click.
		owner.mStatParams.put("shebao_h5", "社保-"+cb.getCn()+"-"+bean.getPositionName()+"-"+title_info);
		MobclickAgent.onEvent(owner.mContext, "shebao_h5_page", owner.mStatParams);
		// 分享
		Resources res = owner.mContext.getResources();
		String shareTitle = res.getString(R.string.social_share_title);
		
		CityBean cityBean = new Gson().fromJson(
				AppManager.getInstance().getPrefs().getString("selected_city", "{}"),
				CityBean.class);
		if (cityBean == null)
			cityBean = new CityBean();
		
		String text = "轻松掌握"+cityBean.getCn()+"的"+title_info+"，还涨姿势哦！";

		// Positions are 1-based against the eight-icon list below. For example position 3 gives
		// logoUrl + "/3.jpg" and icon index 2. Position 0 or 9 gives LOGO_PATH, and loadIcon gets
		// an index out of range, so it returns the share logo.
		int type = bean.getPosition();
		List<Integer> icons = new ArrayList<Integer>();
		icons.add(R.drawable.yanglao);
		icons.add(R.drawable.yiliao);
		icons.add(R.drawable.shiye);
		icons.add(R.drawable.gongshang);
		icons.add(R.drawable.shengyu);
		icons.add(R.drawable.gongjijin);
		icons.add(R.drawable.shaoer);
		icons.add(R.drawable.daxuesheng);
		
		String imageUrl = ((type > 0) && (type <= icons.size())) ? ServerConfig.logoUrl + '/' + type + ".jpg"
				: StoragePaths.LOGO_PATH;
		
		Bitmap bm = owner.loadIcon(icons, type - 1);

		WebHelper web = new WebHelper(owner.mContext, title_info, bean.getUrl());
		
		ShareInfo shareInfo = new ShareInfo(shareTitle, text, imageUrl, bm);
		web = web.setShareInfo(shareInfo);

		OnWebViewListener helper = bean.getWebViewListener();
		if (helper != null) {
			web.setDelegate(helper);
		}

		web.open();
		// The bitmap is recycled as soon as open() returns.
		if (bm != null)
			bm.recycle();
	}
}
