/*
 * Presents the social-insurance screen for the city saved in preferences: eight insurance tiles,
 * two balance lookups, an introduction page and a chat entry. onCreate binds the views in onSetup,
 * then calls loadCity, which shows the loading dialog and requests that city's insurance info.
 * updateActivateState sets one enabled flag and one icon per tile and dismisses the dialog;
 * onClick checks these flags before opening SocialInsuDetailAty. Balance and introduction links
 * come from getSocialUrl, which reads a URL list cached as JSON in preferences. onActivityResult
 * reloads the city, which issues a new request only when the city id has changed.
 */
package net.velvovex.ui.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.SocialInsProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.ShareInfo;
import net.velvovex.config.ServerConfig;
import net.velvovex.dao.ActivateItemBean;
import net.velvovex.dao.AllSocialUrlBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.ActionBarHelper;
import net.velvovex.widget.WebVirtualBtn;

/**
 * 社保五险一金
 */
public class SocialInsuAty extends BaseActivity implements View.OnClickListener {
	/**
	 * Every tile starts enabled, so taps before updateActivateState runs open the detail screen.
	 */
	boolean oldEnabled = true, healthEnabled = true,
			childEnabled = true, pregnantEnabled = true,
			unemployEnabled = true, injuryEnabled = true,
			fundEnabled = true, collegeEnabled = true;
	/**
	 * The city currently shown; its id goes into every request and URL, and loadCity compares it
	 * to decide whether to refetch.
	 */
	CityBean city;
	private Context mContext = this;

	/**
	 * Requests the full URL list for the current city; the given bean is passed to the callback
	 * along with this activity.
	 */
	void loadAllSocialUrl(ActivateItemBean bean) {
		new SocialInsProcessor()
				.setRequestType(
						SocialInsProcessor.RequestType.GET_SOCIAL_INSURANCE_ALL_URL)
				.setInsuranceId(city.getCi())
				.setListener(new AllSocialUrlCallback(this, bean))
				.execute();
	}

	/**
	 * 根据城市开通情况切换各险种的图标和可点击状态
	 */
	void updateActivateState(ActivateItemBean bean) {
		// For each getter, a value of exactly 1 enables the paired tile with its normal icon; any
		// other value disables it and switches to the "useless" drawable.
		if (bean.getYanglao() == 1) {
			oldEnabled = true;
			oldIcon.setBackgroundResource(R.drawable.ic_social_old_insurance);
		} else {
			oldEnabled = false;
			oldIcon.setBackgroundResource(R.drawable.ic_social_old_insurance_useless);
		}
		if (bean.getYiliao() == 1) {
			healthEnabled = true;
			healthIcon.setBackgroundResource(R.drawable.ic_social_health_insurance);
		} else {
			healthEnabled = false;
			healthIcon.setBackgroundResource(R.drawable.ic_social_health_insurance_useless);
		}
		if (bean.getShengyu() == 1) {
			pregnantEnabled = true;
			pregnantIcon.setBackgroundResource(R.drawable.ic_social_pregnant_insurance);
		} else {
			pregnantEnabled = false;
			pregnantIcon.setBackgroundResource(R.drawable.ic_social_pregnant_insurance_useless);
		}
		if (bean.getShiye() == 1) {
			unemployEnabled = true;
			unemployIcon.setBackgroundResource(R.drawable.ic_social_unemploy_insurance);
		} else {
			unemployEnabled = false;
			unemployIcon.setBackgroundResource(R.drawable.ic_social_unemploy_insurance_useless);
		}
		if (bean.getGongshang() == 1) {
			injuryEnabled = true;
			injuryIcon.setBackgroundResource(R.drawable.ic_social_injury_insurace);
		} else {
			injuryEnabled = false;
			injuryIcon.setBackgroundResource(R.drawable.ic_social_injury_insurace_uesless);
		}
		if (bean.getGongjijin() == 1) {
			fundEnabled = true;
			fundIcon.setBackgroundResource(R.drawable.ic_social_fund);
		} else {
			fundEnabled = false;
			fundIcon.setBackgroundResource(R.drawable.ic_social_fund_useless);
		}
		if (bean.getShaoer() == 1) {
			childEnabled = true;
			childIcon.setBackgroundResource(R.drawable.ic_social_child_insurance);
		} else {
			childEnabled = false;
			childIcon.setBackgroundResource(R.drawable.ic_social_child_insurance_useless);
		}
		if (bean.getUniversity() == 1) {
			collegeEnabled = true;
			collegeIcon.setBackgroundResource(R.drawable.ic_social_college);
		} else {
			collegeEnabled = false;
			collegeIcon.setBackgroundResource(R.drawable.ic_social_college_useless);
		}
		// Closes the dialog that loadCity opened before its request.
		loadingDialog.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before onSetup looks up views, and onSetup must run before
		// loadCity, which writes the city name into the action bar.
		setContentView(R.layout.aty_social_insu);
		onSetup();
		loadCity();

		balanceButton.setOnClickListener(this);
		healthBalanceButton.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);
		oldLayout.setOnClickListener(this);
		healthLayout.setOnClickListener(this);
		childLayout.setOnClickListener(this);
		pregnantLayout.setOnClickListener(this);
		unemployLayout.setOnClickListener(this);
		injuryLayout.setOnClickListener(this);
		fundLayout.setOnClickListener(this);
		collegeLayout.setOnClickListener(this);
		findConsultLayout.setOnClickListener(this);
	}

	@Override
	protected final void onSetup() {
		super.onSetup();

		// The helper is only created when the layout contains the action bar root.
		widget = findViewById(R.id.ll_actionbar_root) != null ? new ActionBarHelper(
				this) : null;
		widget.setTitle(R.string.social_name);
		widget.setRightVisible(true);
		widget.setRightIcon(R.drawable.ic_location_normal);
		widget.setRightClickListener(new LocationClickListener(this));

		balanceButton = (Button) findViewById(R.id.btn_social_balance);
		healthBalanceButton = (Button) findViewById(R.id.btn_social_health_balance);
		introduceLayout = (LinearLayout) findViewById(R.id.btn_social_insurance_introduce);

		oldLayout = (LinearLayout) findViewById(R.id.ll_social_old);
		healthLayout = (LinearLayout) findViewById(R.id.ll_social_health);
		childLayout = (LinearLayout) findViewById(R.id.ll_social_child);
		pregnantLayout = (LinearLayout) findViewById(R.id.ll_social_pregnant);
		unemployLayout = (LinearLayout) findViewById(R.id.ll_social_unemploy);
		injuryLayout = (LinearLayout) findViewById(R.id.ll_social_injury);
		fundLayout = (LinearLayout) findViewById(R.id.ll_social_fund);
		collegeLayout = (LinearLayout) findViewById(R.id.ll_social_college);
		findConsultLayout = (LinearLayout) findViewById(R.id.ll_social_find_consult);

		oldIcon = (ImageView) findViewById(R.id.iv_social_old);
		healthIcon = (ImageView) findViewById(R.id.iv_social_health);
		childIcon = (ImageView) findViewById(R.id.iv_social_child);
		pregnantIcon = (ImageView) findViewById(R.id.iv_social_pregnant);
		unemployIcon = (ImageView) findViewById(R.id.iv_social_unemploy);
		injuryIcon = (ImageView) findViewById(R.id.iv_social_injury);
		fundIcon = (ImageView) findViewById(R.id.iv_social_fund);
		collegeIcon = (ImageView) findViewById(R.id.iv_social_college);
		findConsultIcon = (ImageView) findViewById(R.id.iv_social_find_consult);
	}

	private boolean cityPending = false;

	private void loadCity() {
		// The city is saved in preferences as JSON; with no saved value, "{}" gives a CityBean
		// with default fields.
		CityBean cityBean = new Gson().fromJson(AppManager.getInstance().getPrefs()
				.getString("selected_city", "{}"), CityBean.class);
		// Falls back to a default bean when parsing gives null.
		if (cityBean == null)
			cityBean = new CityBean();
		// A request is made on the first call, or when the saved city id differs from the one
		// shown; reselecting the same city does not refetch.
		if (city == null || city.getCi() != cityBean.getCi()) {
			city = cityBean;
			widget.setRightText(city.getCn());
			loadingDialog.show();
			new SocialInsProcessor()
					.setRequestType(
							SocialInsProcessor.RequestType.GET_SOCIAL_INSURANCE_INFO)
					.setInsuranceId(city.getCi())
					.setListener(new InsuranceInfoCallback(this))
					.execute();
		}
	}

	private Button balanceButton;
	private Button healthBalanceButton;
	private LinearLayout introduceLayout;
	private LinearLayout oldLayout;
	private LinearLayout healthLayout;
	private LinearLayout childLayout;
	private LinearLayout pregnantLayout;
	private LinearLayout unemployLayout;
	private LinearLayout injuryLayout;
	private LinearLayout fundLayout;
	private LinearLayout collegeLayout;

	@Override
	public void onClick(View v) {
		// One intent is built per click and started only by the tile cases, each of which passes
		// its own "origin" number to the detail screen.
		Intent intent = new Intent(mContext,
				SocialInsuDetailAty.class);
		String url, title;
		switch (v.getId()) {
		case R.id.btn_social_balance:
			title = mContext.getResources().getString(
					R.string.social_balance_search);
			// getSocialUrl returns "" when no cached entry has id 1 or 2, and that string is still
			// passed to WebHelper.
			url = getSocialUrl(1);
			new WebHelper(mContext, title, url)
					.setDelegate(new WebVirtualBtn((byte) 0)).open();
			break;

		case R.id.btn_social_health_balance:
			title = mContext.getResources().getString(
					R.string.health_balance_search);
			url = getSocialUrl(2);
			new WebHelper(mContext, title, url)
					.setDelegate(new WebVirtualBtn((byte) 0)).open();
			break;

		case R.id.btn_social_insurance_introduce:
			title = mContext.getResources().getString(
					R.string.social_five_insurance_introduce);
			String shareTitle = mContext.getResources().getString(
					R.string.social_share_title);
			// The share text includes the current city's name.
			String shareContent = "轻松了解" + city.getCn() + "的五险一金，还涨姿势哦！";
			url = getSocialUrl(100);
			new WebHelper(mContext, title, url).setShareInfo(
					new ShareInfo(shareTitle, shareContent)).open();
			break;
		case R.id.ll_social_old:
			// A disabled tile shows the "feature not activated" toast rather than opening the
			// detail screen.
			if (oldEnabled) {
				intent.putExtra("origin", 1);
				startActivity(intent);
			} else {
				ToastUtil.show(R.string.feature_unactivate);
			}
			break;

		case R.id.ll_social_health:
			if (healthEnabled) {
				intent.putExtra("origin", 2);
				startActivity(intent);
			} else {
				ToastUtil.show(R.string.feature_unactivate);
			}
			break;

		case R.id.ll_social_pregnant:
			if (pregnantEnabled) {
				intent.putExtra("origin", 5);
				startActivity(intent);
			} else {
				ToastUtil.show(R.string.feature_unactivate);
			}
			break;

		case R.id.ll_social_unemploy:
			if (unemployEnabled) {
				intent.putExtra("origin", 3);
				startActivity(intent);
			} else {
				ToastUtil.show(R.string.feature_unactivate);
			}
			break;

		case R.id.ll_social_injury:
			if (injuryEnabled) {
				intent.putExtra("origin", 4);
				startActivity(intent);
			} else {
				ToastUtil.show(R.string.feature_unactivate);
			}
			break;

		case R.id.ll_social_fund:
			if (fundEnabled) {
				intent.putExtra("origin", 6);
				startActivity(intent);
			} else {
				ToastUtil.show(R.string.feature_unactivate);
			}
			break;

		case R.id.ll_social_child:
			if (childEnabled) {
				intent.putExtra("origin", 7);
				startActivity(intent);
			} else {
				ToastUtil.show(R.string.feature_unactivate);
			}
			break;

		case R.id.ll_social_college:
			if (collegeEnabled) {
				intent.putExtra("origin", 8);
				startActivity(intent);
			} else {
				ToastUtil.show(R.string.feature_unactivate);
			}
			break;
		case R.id.ll_social_find_consult:
			// Opens a chat as a fixed service account, built from a constant id, a localized
			// display name and a bundled portrait asset.
			ChatManager
					.getInstance()
					.login(
							this,
							new XIMUser("5250", getResources().getString(
									R.string.velvovex_service),
									"assets://portrait/portrait_kefu_bb.png"));
			break;
		}
	}

	/**
	 * Returns the URL of the first cached entry whose id matches and whose URL is not empty; the
	 * fallback below is reached only when no entry qualifies.
	 */
	private String getSocialUrl(int id) {
		String allSocialUrlJsonString = AppManager.getInstance()
				.getPrefs().getString("all_social_url", "");
		Gson gson = new Gson();
		AllSocialUrlBean bean = gson.fromJson(allSocialUrlJsonString,
				AllSocialUrlBean.class);
		String html_url = "";
		// The null checks cover a missing cache and a list-less object, both of which go to the
		// fallback.
		if (bean != null && bean.getItem() != null) {
			List<AllSocialUrlBean.SocialUrlBean> list = bean.getItem();
			for (AllSocialUrlBean.SocialUrlBean u : list) {
				if (u.getId() == id) {
					html_url = u.getUrl();
					boolean empty = html_url == null
							|| html_url.length() == 0;
					if (!empty) {
						// Only id 100 may be stored as a relative path. It is prefixed with
						// siteBaseUrl unless it already starts with "http".
						if (id == 100 && !html_url.startsWith("http")) {
							html_url = ServerConfig.siteBaseUrl + html_url;
						}
						return html_url;
					}
				}
			}
		}

		// Only id 100 has a fallback. Ids 1 and 2 return "" when the cache has no usable entry.
		// For example, a city id of 110 gives siteBaseUrl + "/shebao/110/100.html".
		if (id == 100) {
			html_url = ServerConfig.siteBaseUrl
					+ "/shebao/" + city.getCi() + "/100.html";
		}
		// Logged only on the fallback path, since a matching entry returns earlier.
		Logger.log(pageName, "html_url: " + html_url);
		return html_url;
	}

	ImageView oldIcon, healthIcon, childIcon, pregnantIcon, unemployIcon,
			injuryIcon, fundIcon, collegeIcon;
	private LinearLayout findConsultLayout;
	private ImageView findConsultIcon;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 0 (Activity.RESULT_CANCELED) changes nothing.
		if (resultCode == 0)
			return;
		// Only request code 1000 reloads the city from preferences.
		if (requestCode == 1000) {
			loadCity();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same class-name key, so analytics can time
		// how long the page is shown.
		MobclickAgent.onPageStart(SocialInsuAty.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(SocialInsuAty.class.getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that is still showing so its window is not leaked when the activity
		// is destroyed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
