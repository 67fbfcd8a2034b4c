/*
 * Shows a social insurance home screen for the user's current city. It resolves the city, checks
 * it against a local area table and requests insurance info either for that city id or for the
 * fixed id 440300. The per-item boolean flags and icons are shared state: updateInsuranceState
 * writes them from an activation bean, and onClick reads them to either open SocialInsuDetailAty
 * with a numeric "origin" extra or show a not-activated toast. Web buttons take their URLs from a
 * JSON list cached in preferences under "all_social_url", and only id 100 has a built fallback.
 */
package net.velvovex.ui.social;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteOpenHelper;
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
import net.velvovex.api.SocialInsProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.AppBean;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.ShareInfo;
import net.velvovex.config.ServerConfig;
import net.velvovex.database.AreaDao;
import net.velvovex.database.DatabaseManager;
import net.velvovex.dao.ActivateItemBean;
import net.velvovex.dao.AllSocialUrlBean;
import net.velvovex.ui.MainAty;
import net.velvovex.widget.ActionBarView;
import net.velvovex.utils.CityHelper;
import net.velvovex.util.Logger;
import net.velvovex.web.WebHelper;
import net.velvovex.util.LoadingDialog;
import net.velvovex.widget.web.WebVirtualBtn;

/**
 * Acts as its own click listener for every button and layout, and as the touch listener of the
 * root view so that touches on the page stop there.
 */
public class SocialInsuFragmentTmp extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    protected ActionBarView actionBar;
    private Button balanceButton;
    private Button healthBalanceButton;
    //五险介绍
    private LinearLayout introduceLayout;
    private LinearLayout oldLayout;
    private LinearLayout healthLayout;
    private LinearLayout childLayout;
    private LinearLayout pregnantLayout;
    private LinearLayout unemployLayout;
    private LinearLayout injuryLayout;
    //公积金
    private LinearLayout fundLayout;
    private LinearLayout collegeLayout;
    private LinearLayout consultLayout;

    private TextView cityNameView;

    //小图标
    ImageView oldIcon;
    ImageView healthIcon;
    ImageView childIcon;
    ImageView pregnantIcon;
    ImageView unemployIcon;
    ImageView injuryIcon;
    ImageView fundIcon;
    ImageView collegeIcon;
    private ImageView consultIcon;

    /**
     * Never null once onCreateView has run, because a null lookup is replaced by a blank CityBean;
     * the rest of the fragment calls getCi and getCn on it without null checks.
     */
    CityBean city;

    /**
     * Every flag starts true, so every item opens its detail screen until updateInsuranceState
     * applies an activation bean; onClick only reads these flags and never refreshes them.
     */
    boolean oldEnabled = true;
    boolean healthEnabled = true;
    boolean childEnabled = true;
    boolean pregnantEnabled = true;
    boolean unemployEnabled = true;
    boolean injuryEnabled = true;
    boolean fundEnabled = true;//公积金
    boolean collegeEnabled = true;
    LoadingDialog loadingDialog;
    private boolean loaded = false;
    
    /**
     * Built with a reference to this fragment at field init; registered for
     * "net.velvovex.update.city" in onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver cityReceiver=new CityUpdateReceiver(this);

    /**
     * 请求当前城市的全部社保链接
     */
    static void loadAllSocialUrl(SocialInsuFragmentTmp fragment, ActivateItemBean bean) {
        // Requests the full URL list for fragment.city's id and passes both the fragment and the
        // activation bean on to the callback, so city must already be set before this is called.
        new SocialInsProcessor().setRequestType(SocialInsProcessor.RequestType.GET_SOCIAL_INSURANCE_ALL_URL)
                .setInsuranceId(fragment.city.getCi())
                .setCallback(new AllSocialUrlCallback(fragment, bean))
                .build()
                .execute();
    }

    /**
     * 根据开通状态切换各险种图标及可点击状态
     */
    static void updateInsuranceState(SocialInsuFragmentTmp fragment, ActivateItemBean bean) {
        // Each of the eight items follows the same rule: a value of exactly 1 enables the flag and
        // shows the normal icon, while any other value, such as 0 or 2, disables it and shows the
        // "_useless" icon. The consult item is never changed here.
        if (bean.getYanglao() == 1) {
            fragment.oldEnabled = true;
            fragment.oldIcon.setBackgroundResource(R.drawable.ic_social_old_insurance);
        } else {
            fragment.oldEnabled = false;
            fragment.oldIcon.setBackgroundResource(R.drawable.ic_social_old_insurance_useless);
        }
        if (bean.getYiliao() == 1) {
            fragment.healthEnabled = true;
            fragment.healthIcon.setBackgroundResource(R.drawable.ic_social_health_insurance);
        } else {
            fragment.healthEnabled = false;
            fragment.healthIcon.setBackgroundResource(R.drawable.ic_social_health_insurance_useless);
        }
        if (bean.getShengyu() == 1) {
            fragment.pregnantEnabled = true;
            fragment.pregnantIcon.setBackgroundResource(R.drawable.ic_social_pregnant_insurance);
        } else {
            fragment.pregnantEnabled = false;
            fragment.pregnantIcon.setBackgroundResource(R.drawable.ic_social_pregnant_insurance_useless);
        }
        if (bean.getShiye() == 1) {
            fragment.unemployEnabled = true;
            fragment.unemployIcon.setBackgroundResource(R.drawable.ic_social_unemploy_insurance);
        } else {
            fragment.unemployEnabled = false;
            fragment.unemployIcon.setBackgroundResource(R.drawable.ic_social_unemploy_insurance_useless);
        }
        if (bean.getGongshang() == 1) {
            fragment.injuryEnabled = true;
            fragment.injuryIcon.setBackgroundResource(R.drawable.ic_social_injury_insurace);
        } else {
            fragment.injuryEnabled = false;
            fragment.injuryIcon.setBackgroundResource(R.drawable.ic_social_injury_insurace_uesless);
        }
        if (bean.getGongjijin() == 1) {
            fragment.fundEnabled = true;
            fragment.fundIcon.setBackgroundResource(R.drawable.ic_social_fund);
        } else {
            fragment.fundEnabled = false;
            fragment.fundIcon.setBackgroundResource(R.drawable.ic_social_fund_useless);
        }
        if (bean.getShaoer() == 1) {
            fragment.childEnabled = true;
            fragment.childIcon.setBackgroundResource(R.drawable.ic_social_child_insurance);
        } else {
            fragment.childEnabled = false;
            fragment.childIcon.setBackgroundResource(R.drawable.ic_social_child_insurance_useless);
        }
        if (bean.getUniversity() == 1) {
            fragment.collegeEnabled = true;
            fragment.collegeIcon.setBackgroundResource(R.drawable.ic_social_college);
        } else {
            fragment.collegeEnabled = false;
            fragment.collegeIcon.setBackgroundResource(R.drawable.ic_social_college_useless);
        }
        // Closes the dialog that loadSocialInfo opened; because the icons and the dialog are bound
        // in initView and are views, this must run on the main thread after the view is created.
        fragment.loadingDialog.dismiss();
    }
    
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The receiver is registered before the layout is inflated, so a city update broadcast can
		// arrive while the views are still being bound.
		IntentFilter filter=new IntentFilter("net.velvovex.update.city");
        getActivity().registerReceiver(cityReceiver,filter);
        // With a null root, the XML root's layout params are not resolved against container.
        View layout = inflater.inflate(R.layout.fragment_social_insu_tmp, null);
        // Must come before loadSocialInfo, which uses loadingDialog and cityNameView that are only
        // assigned in initView.
        initView(layout);
        city = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.SOCIAL_INSU);
        if (city == null) {
            city = new CityBean();
        }
        // The load request starts before the listeners are attached, so clicks that happen before
        // any activation bean is applied see the default enabled flags.
        loadSocialInfo();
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
        consultLayout.setOnClickListener(this);
        return layout;
	}
    @Override
    protected void initView(View contentView) {
    	super.initView(contentView);
        // The left and right action bar listeners both receive this fragment so they can act on
        // it.
        actionBar=getSimpleActionBar( contentView);
        actionBar.setTitle(R.string.social_name);
        actionBar.setLeftClickListener(new BackClickListener(this));
        actionBar.setRightClickListener(new ActionBarRightListener(this));


        balanceButton = (Button) contentView.findViewById(R.id.btn_social_balance);
        healthBalanceButton = (Button) contentView.findViewById(R.id.btn_social_health_balance);
        introduceLayout = (LinearLayout) contentView.findViewById(R.id.btn_social_insurance_introduce);
        oldLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_old);
        healthLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_health);
        childLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_child);
        pregnantLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_pregnant);
        unemployLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_unemploy);
        injuryLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_injury);
        fundLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_fund);
        collegeLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_college);
        consultLayout = (LinearLayout) contentView.findViewById(R.id.ll_social_find_consult);
        //小图标
        oldIcon = (ImageView) contentView.findViewById(R.id.iv_social_old);
        healthIcon = (ImageView) contentView.findViewById(R.id.iv_social_health);
        childIcon = (ImageView) contentView.findViewById(R.id.iv_social_child);
        pregnantIcon = (ImageView) contentView.findViewById(R.id.iv_social_pregnant);
        unemployIcon = (ImageView) contentView.findViewById(R.id.iv_social_unemploy);
        injuryIcon = (ImageView) contentView.findViewById(R.id.iv_social_injury);
        fundIcon = (ImageView) contentView.findViewById(R.id.iv_social_fund);//公积金
        collegeIcon = (ImageView) contentView.findViewById(R.id.iv_social_college);
        consultIcon = (ImageView) contentView.findViewById(R.id.iv_social_find_consult);
        // A new dialog is created each time the view is built; loadSocialInfo shows it and
        // updateInsuranceState or onDestroy dismisses it.
        loadingDialog = new LoadingDialog(getActivity());
        // The action bar's left text view is where loadSocialInfo writes the city name, with or
        // without the not-opened suffix.
        cityNameView = (TextView) contentView.findViewById(R.id.tv_actionbar_left);
    }

    @Override
    public void onClick(View v) {
        // Built up front for every case, but used only by the eight insurance items. Their
        // "origin" values are old 1, health 2, unemploy 3, injury 4, pregnant 5, fund 6, child 7
        // and college 8.
        Intent intent = new Intent(getActivity(), SocialInsuDetailAty.class);
        switch (v.getId()) {
            case R.id.btn_social_balance:
                String title = getActivity().getResources().getString(
                        R.string.social_balance_search);
                // Ids 1 and 2 have no fallback in getSocialUrl, so the page opens with an empty
                // URL when the cached list has no usable match.
                new WebHelper(getActivity(), title, getSocialUrl(1))
                        .setDelegate(new WebVirtualBtn())
                        .open();
                break;
            case R.id.btn_social_health_balance:
                String health_key = getActivity().getResources().getString(
                        R.string.health_balance_search);
                new WebHelper(getActivity(), health_key, getSocialUrl(2))
                        .setDelegate(new WebVirtualBtn())
                        .open();
                break;
            case R.id.btn_social_insurance_introduce:
                String intro_key = getActivity().getResources().getString(
                        R.string.social_five_insurance_introduce);
                String shareTitle = getActivity().getResources().getString(R.string.social_share_title);
                // Reads the city again from CityHelper instead of using the field, so the share
                // text follows the helper's latest city.
                CityBean cName = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.SOCIAL_INSU);
                if (cName == null) {
                    cName = new CityBean();
                }
                String content = "轻松了解" + cName.getCn() + "的五险一金，还涨姿势哦！";
                // Id 100 is the only id for which getSocialUrl builds a fallback page from the
                // city id.
                new WebHelper(getActivity(), intro_key, getSocialUrl(100))
                        .setShareInfo(new ShareInfo(shareTitle, content))
                        .open();
                break;
            case R.id.ll_social_old:
                if (oldEnabled) {
                    intent.putExtra("origin", 1);
                    startActivity(intent);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
            case R.id.ll_social_health:
                if (healthEnabled) {
                    intent.putExtra("origin", 2);
                    startActivity(intent);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
            case R.id.ll_social_pregnant:
                if (pregnantEnabled) {
                    intent.putExtra("origin", 5);
                    startActivity(intent);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
            case R.id.ll_social_unemploy:
                if (unemployEnabled) {
                    intent.putExtra("origin", 3);
                    startActivity(intent);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
            case R.id.ll_social_injury:
                if (injuryEnabled) {
                    intent.putExtra("origin", 4);
                    startActivity(intent);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
            case R.id.ll_social_fund:
                if (fundEnabled) {
                    intent.putExtra("origin", 6);
                    startActivity(intent);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
            case R.id.ll_social_child:
                if (childEnabled) {
                    intent.putExtra("origin", 7);
                    startActivity(intent);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
            case R.id.ll_social_college:
                if (collegeEnabled) {
                    intent.putExtra("origin", 8);
                    startActivity(intent);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
            case R.id.ll_social_find_consult:
                // Switches the main tab to consult only when hosted in MainAty; in any other host
                // it shows the not-activated toast.
                FragmentActivity fa = getActivity();
                if (fa instanceof MainAty) {
                    MainAty aty = (MainAty) fa;
                    aty.selectTab(AppBean.MainTab.CONSULT);
                } else {
                    toast(R.string.feature_unactivate);
                }
                break;
        }
    }

    private String getSocialUrl(int id) {
        String socialUrl = AppManager.getInstance().getPrefs().getString("all_social_url", "");
        AllSocialUrlBean jsonObject = new Gson().fromJson(socialUrl, AllSocialUrlBean.class);
        String html_url = "";
        boolean first = true;
        if (jsonObject != null && jsonObject.getItem() != null) {
            for (AllSocialUrlBean.SocialUrlBean prodItem : jsonObject
                    .getItem()) {
                if (prodItem.getId() == id) {
                    html_url = prodItem.getUrl();
                    if (html_url == null || html_url.length() == 0) {
                        first = true;
                    } else {
                        first = false;
                    }
                    if (!first) {
                        break;
                    }
                }
            }
        }
        if (first) {
            // Fallback page for the city, e.g. city id 440300 gives siteBaseUrl +
            // "/shebao/440300/100.html".
            if (id == 100) {
                html_url = ServerConfig.siteBaseUrl + "/shebao/" + city.getCi() + "/100.html";
            }
            Logger.log(TAG, "html_url: " + html_url);
        } else if (id == 100 && !html_url.startsWith("http")) {
            html_url = ServerConfig.siteBaseUrl + html_url;
        }
        return html_url;
    }

    /**
     * 加载社保信息
     */
    final void loadSocialInfo() {
        // Shown before the database query and both request paths, so every path leaves it open
        // until something dismisses it.
        loadingDialog.show();
        BaseActivity mActivity = this.mActivity;
        SQLiteOpenHelper helper = DatabaseManager.getInstance().getHelper(this.mActivity);
        AreaDao areaDao = new AreaDao(helper);
        String where = "`area_id`=?";
        // The numeric city id is turned into a string to bind the single area_id placeholder.
        String[] param = {"" + city.getCi()};
        Object areaModel = areaDao.queryFirst(where, param);
        // A row for the city id means the request uses that city's own id. Without a row, the
        // request falls back to id 440300, while the label still shows the chosen city's name.
        if (areaModel != null) {
            cityNameView.setText(city.getCn());//将城市的具体名称显示在行为条的左侧
            new SocialInsProcessor().setRequestType(SocialInsProcessor.RequestType.GET_SOCIAL_INSURANCE_INFO)
                    .setInsuranceId(city.getCi())
                    .setCallback(new CurrentCityInfoCallback(this))
                    .build()
                    .execute();
        } else {
            // This name check only decides the label: names other than "深圳市" get "(未开通)" appended,
            // and the request below is the same either way.
            if (city.getCn().equals("深圳市")) {
                cityNameView.setText(city.getCn());//将城市的具体名称显示在行为条的左侧
            } else {
                cityNameView.setText(city.getCn() + "(未开通)");//将城市的具体名称显示在行为条的左侧
            }
            new SocialInsProcessor().setRequestType(SocialInsProcessor.RequestType.GET_SOCIAL_INSURANCE_INFO)
                    .setInsuranceId(440300)
                    .setCallback(new CurrentCityInfoCallback(this))
                    .build()
                    .execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause report the page under the class's simple name, while
        // onHiddenChanged reports it under TAG.
        MobclickAgent.onPageStart(SocialInsuFragmentTmp.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(SocialInsuFragmentTmp.class.getSimpleName());
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Matches the registerReceiver call in onCreateView, and dismisses the dialog if it is
    	// still showing so it does not outlive the fragment.
    	getActivity().unregisterReceiver(cityReceiver);
    	if (loadingDialog!=null&&loadingDialog.isShowing()) {
    		loadingDialog.dismiss();
		}
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hiding and showing the fragment, for example when switching between tabs, are
            // reported as page end and page start.
            MobclickAgent.onPageStart(TAG); // 统计页面视图
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The root view gets this fragment as its touch listener before the base class handles
		// view creation.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

    /**
     * 本页触摸事件交由本页处理，父级组件不再做处理，否则将出现事件穿透现象
     */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true consumes every touch that no child view has consumed, so it does not
		// reach views underneath this page.
		return true;
	}
}
