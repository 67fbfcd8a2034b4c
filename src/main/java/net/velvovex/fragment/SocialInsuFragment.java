/*
 * Shows the social insurance and housing fund page for the selected city. The page has eight
 * insurance items, two balance queries, an introduction page and an entry that switches to the
 * consult tab. onCreateView registers a city-change receiver, builds the views, loads the selected
 * city from preferences as JSON, and calls refreshInsuranceInfo. That method labels the city and
 * requests insurance info for it, or for a fixed fallback city id when the local insurance-city
 * table has no row for it. updateActivateState turns a response bean into eight activation flags
 * and icons, which onClick checks before opening an item.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.InsuranceProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.AppBean;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.ShareInfo;
import net.velvovex.config.ServerConfig;
import net.velvovex.dao.ActivateItemBean;
import net.velvovex.dao.AllSocialUrlBean;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.InsuranceCityTable;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.social.SocialInsuDetailAty;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.ActionBarView;
import net.velvovex.widget.WebVirtualBtn;

/**
 * 五险一金界面
 *
 */
public class SocialInsuFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

	protected ActionBarView actionBar;
	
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
	private LinearLayout findConsultLayout;
	private TextView cityText;

	ImageView oldIcon;
	ImageView healthIcon;
	ImageView childIcon;
	ImageView pregnantIcon;
	ImageView unemployIcon;
	ImageView injuryIcon;
	ImageView fundIcon;
	ImageView collegeIcon;
	private ImageView findConsultIcon;

	/**
	 * All start true, so every item opens until updateActivateState has applied a response; that
	 * method sets each flag from its bean field.
	 */
	boolean oldActivated = true;
	boolean healthActivated = true;
	boolean childActivated = true;
	boolean pregnantActivated = true;
	boolean unemployActivated = true;
	boolean injuryActivated = true;
	boolean fundActivated = true;
	boolean collegeActivated = true;
	/**
	 * This fragment's own dialog: refreshInsuranceInfo shows it, and updateActivateState or
	 * onDestroy dismisses it.
	 */
	LoadingDialog loadingDialog;
	private boolean loaded = false;
	/**
	 * Set in onCreateView and never left null there; its id drives both insurance requests and the
	 * URL fallback in getSocialUrl.
	 */
	CityBean city;

	/**
	 * Held as a field so onDestroy unregisters the same instance onCreateView registered.
	 */
	private BroadcastReceiver cityChangeReceiver = new SocialInsuCityReceiver(this);

	/**
	 * 请求当前城市所有五险一金页面的url
	 */
	static void requestAllSocialUrl(SocialInsuFragment fragment, ActivateItemBean bean) {
		// Static and given the fragment because it needs the fragment's current city id. It
		// requests the all-URL list for that city with caching enabled and passes both fragment
		// and bean to the response callback.
		new InsuranceProcessor().setRequestType(InsuranceProcessor.RequestType.GET_SOCIAL_INSURANCE_ALL_URL)
				.setCityId(fragment.city.getCi())
				.setListener(new SocialInsuSaveCallback(fragment, bean))
				.enableCache()
				.execute();
	}

	/**
	 * 按开通状态刷新各项图标,然后关闭加载框
	 */
	static void updateActivateState(SocialInsuFragment fragment, ActivateItemBean bean) {
		// Only the value 1 marks an item active; 0 or any other value clears the flag and swaps in
		// the _useless drawable. The same rule repeats for all eight fields.
		if (bean.getYanglao() == 1) {
			fragment.oldActivated = true;
			fragment.oldIcon.setBackgroundResource(R.drawable.ic_social_old_insurance);
		} else {
			fragment.oldActivated = false;
			fragment.oldIcon.setBackgroundResource(R.drawable.ic_social_old_insurance_useless);
		}
		if (bean.getYiliao() == 1) {
			fragment.healthActivated = true;
			fragment.healthIcon.setBackgroundResource(R.drawable.ic_social_health_insurance);
		} else {
			fragment.healthActivated = false;
			fragment.healthIcon.setBackgroundResource(R.drawable.ic_social_health_insurance_useless);
		}
		if (bean.getShengyu() == 1) {
			fragment.pregnantActivated = true;
			fragment.pregnantIcon.setBackgroundResource(R.drawable.ic_social_pregnant_insurance);
		} else {
			fragment.pregnantActivated = false;
			fragment.pregnantIcon.setBackgroundResource(R.drawable.ic_social_pregnant_insurance_useless);
		}
		if (bean.getShiye() == 1) {
			fragment.unemployActivated = true;
			fragment.unemployIcon.setBackgroundResource(R.drawable.ic_social_unemploy_insurance);
		} else {
			fragment.unemployActivated = false;
			fragment.unemployIcon.setBackgroundResource(R.drawable.ic_social_unemploy_insurance_useless);
		}
		if (bean.getGongshang() == 1) {
			fragment.injuryActivated = true;
			fragment.injuryIcon.setBackgroundResource(R.drawable.ic_social_injury_insurace);
		} else {
			fragment.injuryActivated = false;
			fragment.injuryIcon.setBackgroundResource(R.drawable.ic_social_injury_insurace_uesless);
		}
		if (bean.getGongjijin() == 1) {
			fragment.fundActivated = true;
			fragment.fundIcon.setBackgroundResource(R.drawable.ic_social_fund);
		} else {
			fragment.fundActivated = false;
			fragment.fundIcon.setBackgroundResource(R.drawable.ic_social_fund_useless);
		}
		if (bean.getShaoer() == 1) {
			fragment.childActivated = true;
			fragment.childIcon.setBackgroundResource(R.drawable.ic_social_child_insurance);
		} else {
			fragment.childActivated = false;
			fragment.childIcon.setBackgroundResource(R.drawable.ic_social_child_insurance_useless);
		}
		if (bean.getUniversity() == 1) {
			fragment.collegeActivated = true;
			fragment.collegeIcon.setBackgroundResource(R.drawable.ic_social_college);
		} else {
			fragment.collegeActivated = false;
			fragment.collegeIcon.setBackgroundResource(R.drawable.ic_social_college_useless);
		}
		// Dismissed only if still showing, since the dialog may already have been closed.
		LoadingDialog dialog = fragment.loadingDialog;
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Registered before any view work; onDestroy pairs it with unregisterReceiver.
		IntentFilter filter = new IntentFilter("net.velvovex.update.city");
		getActivity().registerReceiver(cityChangeReceiver, filter);
		View view = inflater.inflate(R.layout.fragment_social_insu, null);

		initView(view);
		//初始化城市名
		String cityJson = AppManager.getInstance().getPrefs().getString("selected_city","{}");
		city = new Gson().fromJson(cityJson,CityBean.class);
		// Covers stored text that Gson parses to null, so city is never null afterwards.
		if(city == null){
			city = new CityBean();
		}
		//刷新城市名
		refreshInsuranceInfo();

		// Every clickable item routes to the single onClick below, which branches on the view id.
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
		return view;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// The action bar's left and right clicks each get a listener built around this fragment.
		actionBar = getSimpleActionBar(view);
		actionBar.setTitle(R.string.social_name);
		actionBar.setLeftClickListener(new SocialInsuCitySelectListener(this));
		actionBar.setRightClickListener(new SocialInsuHkClickListener(this));

		balanceButton = (Button) view.findViewById(R.id.btn_social_balance);
		healthBalanceButton = (Button) view.findViewById(R.id.btn_social_health_balance);
		
		introduceLayout = (LinearLayout) view.findViewById(R.id.btn_social_insurance_introduce);
		oldLayout = (LinearLayout) view.findViewById(R.id.ll_social_old);
		healthLayout = (LinearLayout) view.findViewById(R.id.ll_social_health);
		childLayout = (LinearLayout) view.findViewById(R.id.ll_social_child);
		pregnantLayout = (LinearLayout) view.findViewById(R.id.ll_social_pregnant);
		unemployLayout = (LinearLayout) view.findViewById(R.id.ll_social_unemploy);
		injuryLayout = (LinearLayout) view.findViewById(R.id.ll_social_injury);
		fundLayout = (LinearLayout) view.findViewById(R.id.ll_social_fund);
		collegeLayout = (LinearLayout) view.findViewById(R.id.ll_social_college);
		findConsultLayout = (LinearLayout) view.findViewById(R.id.ll_social_find_consult);

		oldIcon = (ImageView) view.findViewById(R.id.iv_social_old);
		healthIcon = (ImageView) view.findViewById(R.id.iv_social_health);
		childIcon = (ImageView) view.findViewById(R.id.iv_social_child);
		pregnantIcon = (ImageView) view.findViewById(R.id.iv_social_pregnant);
		unemployIcon = (ImageView) view.findViewById(R.id.iv_social_unemploy);
		injuryIcon = (ImageView) view.findViewById(R.id.iv_social_injury);
		fundIcon = (ImageView) view.findViewById(R.id.iv_social_fund);
		collegeIcon = (ImageView) view.findViewById(R.id.iv_social_college);
		findConsultIcon = (ImageView) view.findViewById(R.id.iv_social_find_consult);

		// Created here so refreshInsuranceInfo, which runs next in onCreateView, can show it.
		loadingDialog = new LoadingDialog(getActivity());
		// The action bar's left text view, where refreshInsuranceInfo writes the city name.
		cityText = (TextView)view.findViewById(R.id.tv_actionbar_left);
	}

	@Override
	public void onClick(View v) {
		// Built up front, but only the eight insurance cases start it, each with its own origin
		// extra.
		Intent intent = new Intent(getActivity(), SocialInsuDetailAty.class);
		WebHelper webHelper;
		switch (v.getId()) {
		case R.id.btn_social_balance:
			String balanceWebTitle = getActivity().getResources().getString(R.string.social_balance_search);
			// Type ids 1 and 2 select entries from the cached URL list; with no match getSocialUrl
			// returns an empty string.
			webHelper = new WebHelper(getActivity(), balanceWebTitle, getSocialUrl(1));
			webHelper.setDelegate(new WebVirtualBtn());
			webHelper.open();
			break;
			
		case R.id.btn_social_health_balance:
			String healthBalanceWebTitle = getActivity().getResources().getString(R.string.health_balance_search);
			webHelper = new WebHelper(getActivity(), healthBalanceWebTitle, getSocialUrl(2));
			webHelper.setDelegate(new WebVirtualBtn());
			webHelper.open();
			break;
			
		case R.id.btn_social_insurance_introduce:
			String introWebTitle = getActivity().getResources().getString(R.string.social_five_insurance_introduce);
			String shareTitle = getActivity().getResources().getString(R.string.social_share_title);
			// Rereads the selected city from preferences at click time; this local city shadows
			// the field.
			String cityJson = AppManager.getInstance().getPrefs().getString("selected_city","{}");
			CityBean city = new Gson().fromJson(cityJson,CityBean.class);
			if(city == null){
				city = new CityBean();
			}
			String desc = "轻松了解"+city.getCn()+"的五险一金，还涨姿势哦！";
			webHelper = new WebHelper(getActivity(), introWebTitle, getSocialUrl(100));
			webHelper.setShareInfo(new ShareInfo(shareTitle, desc));
			webHelper.open();
			break;
			
		case R.id.ll_social_old:
			// An inactive item shows a toast and returns before the detail screen starts.
			if(!oldActivated){
				ToastUtil.show(getActivity(), R.string.feature_unactivate);
				return;
			}
			// Origin codes: ll_social_old 1, ll_social_health 2, ll_social_unemploy 3,
			// ll_social_injury 4, ll_social_pregnant 5, ll_social_fund 6, ll_social_child 7,
			// ll_social_college 8; the case order differs from this numbering.
			intent.putExtra("origin", 1);
			startActivity(intent);
			break;
			
		case R.id.ll_social_health:
			if(!healthActivated){
				ToastUtil.show(getActivity(), R.string.feature_unactivate);
				return;
			}
			intent.putExtra("origin", 2);
			startActivity(intent);
			break;
			
		case R.id.ll_social_pregnant:
			if(!pregnantActivated){
				ToastUtil.show(getActivity(), R.string.feature_unactivate);
				return;
			}
			intent.putExtra("origin", 5);
			startActivity(intent);
			break;
			
		case R.id.ll_social_unemploy:
			if(!unemployActivated){
				ToastUtil.show(getActivity(), R.string.feature_unactivate);
				return;
			}
			intent.putExtra("origin", 3);
			startActivity(intent);
			break;
			
		case R.id.ll_social_injury:
			if(!injuryActivated){
				ToastUtil.show(getActivity(), R.string.feature_unactivate);
				return;
			}
			intent.putExtra("origin", 4);
			startActivity(intent);
			break;
			
		case R.id.ll_social_fund:
			if(!fundActivated){
				ToastUtil.show(getActivity(), R.string.feature_unactivate);
				return;
			}
			intent.putExtra("origin", 6);
			startActivity(intent);
			break;
			
		case R.id.ll_social_child:
			if(!childActivated){
				ToastUtil.show(getActivity(), R.string.feature_unactivate);
				return;
			}
			intent.putExtra("origin", 7);
			startActivity(intent);
			break;
			
		case R.id.ll_social_college:
			if(!collegeActivated){
				ToastUtil.show(getActivity(), R.string.feature_unactivate);
				return;
			}
			intent.putExtra("origin", 8);
			startActivity(intent);
			break;

		case R.id.ll_social_find_consult:
			FragmentActivity activity = getActivity();
			// The tab switch needs the hosting activity to be MainAty; any other host shows the
			// not-activated toast instead.
			if(activity instanceof MainAty) {
				((MainAty)activity).selectTab(AppBean.MainTab.CONSULT);
			}
			else {
				toast(R.string.feature_unactivate);
			}
			break;
		}
	}

	/**
	 * 根据id返回每个城市的列表信息url
	 */
	private String getSocialUrl(int typeId) {
		// The URL list is cached in preferences as JSON; Gson returns null for the empty default,
		// so the loop is skipped.
		String allUrl = AppManager.getInstance().getPrefs().getString("all_social_url","");
		AllSocialUrlBean allUrls = new Gson().fromJson(allUrl,AllSocialUrlBean.class);
		String htmlUrl = "";
		if(allUrls != null && allUrls.getItem() != null){
			for(AllSocialUrlBean.SocialUrlBean eachUrl : allUrls.getItem()){
				// The first entry whose id matches and whose URL is non-empty wins; a matching
				// entry with an empty URL is passed over, so a later one can still match.
				if(eachUrl.getId() == typeId){
					htmlUrl = eachUrl.getUrl();
					boolean isEmpty = htmlUrl == null || htmlUrl.length() == 0;
					if(!isEmpty){
						// Only type 100 has relative URLs made absolute; "https" also starts with
						// "http". For example, "/a.html" for 100 becomes siteBaseUrl + "/a.html",
						// while for types 1 and 2 the stored value is returned as is.
						if (typeId == 100 && !htmlUrl.startsWith("http")) {
							htmlUrl = ServerConfig.siteBaseUrl + htmlUrl;
						}
						return htmlUrl;
					}
				}
			}
		}
		// Fallback when nothing matched: for city id 123, type 100 yields siteBaseUrl +
		// "/shebao/123/100.html"; every other type returns "".
		if(typeId == 100){
			htmlUrl = ServerConfig.siteBaseUrl + "/shebao/"+city.getCi()+"/100.html";
		}
		// Reached only on the fallback path, so successful lookups are not logged.
		Logger.log(TAG, "html_url: " + htmlUrl);
		return htmlUrl;
	}

	/**
	 * 刷新右上角的城市名
	 */
	final void refreshInsuranceInfo(){
		// Shown before either request; updateActivateState dismisses it.
		loadingDialog.show();
		//拿深圳的去作为所有的默认城市判断,未开通的话就去作为所有城市判断
		if (new InsuranceCityTable(new AppDatabaseHelper(mActivity)).queryFirst("`area_id`=?", new String[]{ city.getCi()+"" }) != null) {
			cityText.setText(city.getCn());
			// A listed city is requested by its own id and handled by the first callback.
			new InsuranceProcessor().setRequestType(InsuranceProcessor.RequestType.GET_SOCIAL_INSURANCE_INFO)
					.setCityId(city.getCi())
					.setListener(new SocialInsuActivateCallback(this))
					.enableCache()
					.execute();
		} else {
			//如果是深圳市的话 就不加"（未开通）"
			if(city.getCn().equals("深圳市")) {
				cityText.setText(city.getCn());
			}
			else {
				cityText.setText(city.getCn()+"(未开通)");
			}
			// An unlisted city still gets activation states, by requesting the fixed city id
			// 440300 with the second callback.
			new InsuranceProcessor().setRequestType(InsuranceProcessor.RequestType.GET_SOCIAL_INSURANCE_INFO)
					.setCityId(440300)
					.setListener(new SocialInsuActivateSecondCallback(this))
					.enableCache()
					.execute();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start here pairs with page end in onPause for the analytics page timing.
		MobclickAgent.onPageStart(SocialInsuFragment.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(SocialInsuFragment.class.getSimpleName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver and closes a still-visible dialog so neither outlives the
		// fragment.
		getActivity().unregisterReceiver(cityChangeReceiver);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the root view so it is not delivered to views beneath this
		// fragment.
		return true;
	}
}
