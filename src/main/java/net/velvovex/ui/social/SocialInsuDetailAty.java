/*
 * Builds a detail screen for one insurance category, chosen by the integer origin extra. onCreate
 * first runs onSetup to bind the views, then loads the cached server URLs and the selected city
 * from preferences. It next fills a list of SocialInsuranceDetailBean rows for that category, sets
 * the title and banner, and shows the rows under a header that cannot be selected. Most rows get a
 * page URL from getDetailUrl, which prefers a URL from the cached list and otherwise builds one
 * from the city id and the row id.
 */
package net.velvovex.ui.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.InsuranceDetailAdapter;
import net.velvovex.AppManager;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.CityBean;
import net.velvovex.config.ServerConfig;
import net.velvovex.dao.AllSocialUrlBean;
import net.velvovex.dao.SocialInsuranceDetailBean;
import net.velvovex.widget.WebEduFundFlowBtn;
import net.velvovex.widget.ActionBarHelper;

/**
 * 社保详情页
 */
public class SocialInsuDetailAty extends BaseActivity {

	/**
	 * Category code from the intent: 1 to 8 each pick a row set, and any other value, including
	 * the default -1, leaves the list empty.
	 */
	private int origin;
	private ArrayList<SocialInsuranceDetailBean> details;
	private ListView listView;
	private InsuranceDetailAdapter adapter;
	private View headerView;
	private ImageView bannerView;
	/**
	 * Parsed from the all_social_url preference; null when that preference is absent, since Gson
	 * returns null for empty input.
	 */
	private AllSocialUrlBean socialUrlBean;
	/**
	 * Never null after onCreate, so getDetailUrl can call getCi() on it without a check.
	 */
	private CityBean cityBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_insurance_detail);
		// Must come before the switch, which uses the widget and bannerView fields that onSetup
		// assigns.
		onSetup();
		
		// Missing preferences default to an empty string for the URL list and an empty JSON object
		// for the city.
		String urls = AppManager.getInstance().getPrefs().getString("all_social_url", "");
		socialUrlBean = new Gson().fromJson(urls, AllSocialUrlBean.class);
		String scity = AppManager.getInstance().getPrefs().getString("selected_city", "{}");
		cityBean = new Gson().fromJson(scity, CityBean.class);
		// A stored JSON null would parse to null; this fallback keeps cityBean usable.
		if ( cityBean == null ) cityBean = new CityBean();
		
		origin = getIntent().getIntExtra("origin", -1);
		
		details = new ArrayList<SocialInsuranceDetailBean>();
		
		// Each case sets the title and banner and adds rows whose last constructor argument equals
		// origin. The ids passed to getDetailUrl are origin times 100 plus the row's rank among
		// the rows that have a URL, for example 202 for the second medical row.
		switch (origin) {
		case 1: //养老保险
			details.clear();
			widget.setTitle("养老保险");
			bannerView.setBackgroundResource(R.drawable.bg_social_detail_old);
			//养老金测算
			SocialInsuranceDetailBean measureBean = new SocialInsuranceDetailBean("养老金测算", true, false, "old_fund_measure", "", 1);
			// This row carries the key old_fund_measure and an empty URL instead of a web page,
			// unlike the guide rows after it.
			details.add(measureBean);
			SocialInsuranceDetailBean bean1 = new SocialInsuranceDetailBean("社保转移指南", true, true, "", getDetailUrl(101), 1);
			details.add(bean1);
			SocialInsuranceDetailBean bean2 = new SocialInsuranceDetailBean("社保变更指南", true, true, "", getDetailUrl(102), 1);
			details.add(bean2);
			SocialInsuranceDetailBean bean3 = new SocialInsuranceDetailBean("中断续交指南", true, true, "", getDetailUrl(103), 1);
			details.add(bean3);
			break;
		case 2: //医疗保险
			details.clear();
			widget.setTitle("医疗保险");
			bannerView.setBackgroundResource(R.drawable.bg_social_detail_health);
			SocialInsuranceDetailBean bean4 = new SocialInsuranceDetailBean("市内（外）报销指南", true, true, "", getDetailUrl(201), 2);
			details.add(bean4);
			SocialInsuranceDetailBean bean5 = new SocialInsuranceDetailBean("大病报销指南", true, true, "", getDetailUrl(202), 2);
			details.add(bean5);
			SocialInsuranceDetailBean bean6 = new SocialInsuranceDetailBean("医保变更指南", true, true, "", getDetailUrl(203), 2);
			details.add(bean6);
			break;
		case 3: //失业保险
			details.clear();
			widget.setTitle("失业保险");
			bannerView.setBackgroundResource(R.drawable.bg_social_detail_unemploy);
			SocialInsuranceDetailBean bean7 = new SocialInsuranceDetailBean("失业金领取指南", true, true, "", getDetailUrl(301), 3);
			details.add(bean7);
			// This is the only row in this case with neither a key nor a URL.
			SocialInsuranceDetailBean bean8 = new SocialInsuranceDetailBean("失业金办理机构", false, false, "", "", 3);
			details.add(bean8);
			break;
		case 4: //工伤保险
			details.clear();
			widget.setTitle("工伤保险");
			bannerView.setBackgroundResource(R.drawable.bg_social_detail_injury);
			SocialInsuranceDetailBean bean9 = new SocialInsuranceDetailBean("工伤鉴定指南", true, true, "", getDetailUrl(401), 4);
			details.add(bean9);
			SocialInsuranceDetailBean bean10 = new SocialInsuranceDetailBean("工伤赔偿指南", true, true, "", getDetailUrl(402), 4);
			details.add(bean10);
			SocialInsuranceDetailBean bean11 = new SocialInsuranceDetailBean("工伤范围指南", true, true, "", getDetailUrl(403), 4);
			details.add(bean11);
			break;
		case 5: //生育保险
			details.clear();
			widget.setTitle("生育保险");
			bannerView.setBackgroundResource(R.drawable.bg_social_detail_pregnant);
			SocialInsuranceDetailBean bean12 = new SocialInsuranceDetailBean("生育报销指南", true, true, "", getDetailUrl(501), 5);
			details.add(bean12);
			SocialInsuranceDetailBean bean13 = new SocialInsuranceDetailBean("生育津贴指南", true, true, "", getDetailUrl(502), 5);
			details.add(bean13);
			SocialInsuranceDetailBean bean14 = new SocialInsuranceDetailBean("生育政策指南", true, true, "", getDetailUrl(503), 5);
			details.add(bean14);
			break;
		case 6: //住房公积金
			details.clear();
			widget.setTitle("住房公积金");
			bannerView.setBackgroundResource(R.drawable.bg_social_detail_fund);
			SocialInsuranceDetailBean bean15 = new SocialInsuranceDetailBean("公积金购房贷款指南", true, true, "", getDetailUrl(601), 6);
			details.add(bean15);
			SocialInsuranceDetailBean bean16 = new SocialInsuranceDetailBean("公积金提取指南", true, true, "", getDetailUrl(602), 6);
			details.add(bean16);
			SocialInsuranceDetailBean bean17 = new SocialInsuranceDetailBean("商贷转公积金贷指南", true, true, "", getDetailUrl(603), 6);
			details.add(bean17);
			break;
		case 7: //少儿医保
			details.clear();
			widget.setTitle("少儿医保");
			bannerView.setBackgroundResource(R.drawable.bg_social_detail_child);
			SocialInsuranceDetailBean bean18 = new SocialInsuranceDetailBean("如何参保", true, true, "", getDetailUrl(701), 7);
			details.add(bean18);
			SocialInsuranceDetailBean bean19 = new SocialInsuranceDetailBean("保障额度", true, true, "", getDetailUrl(702), 7);
			details.add(bean19);
			SocialInsuranceDetailBean bean20 = new SocialInsuranceDetailBean("教育基金", true, true, "", getDetailUrl(703), 7);
			bean20.setWebViewListener(new WebEduFundFlowBtn());	//为网页部分内容添加入口
			details.add(bean20);
			// Like the measure row, this one uses a key, health_defense, and no URL.
			SocialInsuranceDetailBean bean21 = new SocialInsuranceDetailBean("健康防疫", true, false, "health_defense", "", 7);
			details.add(bean21);
			break;
		case 8: //大学生通道
			details.clear();
			widget.setTitle("大学生通道");
			bannerView.setBackgroundResource(R.drawable.bg_social_detail_college);
			SocialInsuranceDetailBean bean22 = new SocialInsuranceDetailBean("户籍迁移", true, true, "", getDetailUrl(801), 8);
			details.add(bean22);
			SocialInsuranceDetailBean bean23 = new SocialInsuranceDetailBean("档案迁移", true, true, "", getDetailUrl(802), 8);
			details.add(bean23);
			SocialInsuranceDetailBean bean24 = new SocialInsuranceDetailBean("三方协议", true, true, "", getDetailUrl(803), 8);
			details.add(bean24);
			SocialInsuranceDetailBean bean25 = new SocialInsuranceDetailBean("大学生医保", true, true, "", getDetailUrl(804), 8);
			details.add(bean25);
			break;
		default:
			break;
		}
		
		// Added before setAdapter, which older Android releases require; the false argument makes
		// the header not selectable.
		listView.addHeaderView(headerView, null, false);
		adapter = new InsuranceDetailAdapter(this, details);
		listView.setAdapter(adapter);
		
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		// widget stays null when the layout lacks ll_actionbar_root.
		widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(this) : null;
		// Inflated with no parent so it can be handed to addHeaderView later.
		headerView = LayoutInflater.from(this).inflate(R.layout.headview_social_insurance_detail, null);
		bannerView = (ImageView) headerView.findViewById(R.id.iv_social_insurance_detail_headview_banner);
		listView = (ListView) findViewById(R.id.lv_insurance_detail);
	}
	
	/**
	 * 根据cityid和id获取url
	 * id:
	 *  养老保险: 101-103
	 *  医疗保险: 201-203
	 *  失业保险: 301
	 *  工伤保险: 401-403
	 *  生育保险: 501-503
	 *  住房公积金: 601-603
	 *  少儿医保: 701-703
	 *  大学生通道: 801-804
	 */
	private String getDetailUrl(int id) {
		String url = "";
		boolean isEmpty = true;
		// With no cached list, the loop is skipped and the URL is always built from the city.
		if (socialUrlBean != null && socialUrlBean.getItem() != null) {
			List<AllSocialUrlBean.SocialUrlBean> surls = socialUrlBean.getItem();
			for( AllSocialUrlBean.SocialUrlBean surl : surls ) {
				// The first matching entry with a non-empty URL wins; a match with a null or empty
				// URL lets the search go on.
				if( surl.getId() == id ) {
					url = surl.getUrl();
					if( url != null && url.length() != 0 ) {//如果有值不为空
						isEmpty = false;
						break;
					}
				}
			}
		}
		
		//如果接口没有返回url的情况，需要根据cityId和id手动组装
		if( isEmpty ) {	
			// Example: with city id 12 and id 202 the result is siteBaseUrl followed by
			// /shebao/12/202.html.
			url = ServerConfig.siteBaseUrl + "/shebao/" + cityBean.getCi() + "/" + id + ".html";
		} else {
			// A relative path such as /a/b.html is prefixed with siteBaseUrl, while both http and
			// https URLs pass through unchanged.
			if( !url.startsWith("http") ) {	//补充url
				url = ServerConfig.siteBaseUrl + url;
			}
		}
		return url;
	}
	
	
}
