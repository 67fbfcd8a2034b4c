/*
 * Main screen that hosts five tab fragments behind a bottom bar and switches them through
 * FragmentTabSwitcher. onCreate builds the fragments and wires the tab views to onClick. It also
 * registers three broadcast receivers, which onDestroy unregisters, and offers a city switch when
 * the located city differs from the saved one. It then selects the tab named by tab_pos, registers
 * push, handles a notification command and starts login sync. Clicks and intents change tabs
 * through selectTab: for the social-insurance and consultant tabs it looks up the user's city in a
 * local table, may show a notice gated by cityPromptShown, then switches the fragment and
 * highlights its label. A second back press within three seconds exits the app.
 */
package net.velvovex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.adapter.FragmentTabSwitcher;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.AppBean;
import net.velvovex.bean.CityBean;
import net.velvovex.bean.ShareInfo;
import net.velvovex.callback.CodeCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.ConsultCityTable;
import net.velvovex.database.InsuranceCityTable;
import net.velvovex.fragment.CNConsultFragment;
import net.velvovex.fragment.CNMsgFragment;
import net.velvovex.fragment.HealthyPointFragment;
import net.velvovex.fragment.InsuMallFragment;
import net.velvovex.fragment.SocialInsuFragment;
import net.velvovex.ui.healthypoint.ExerciseDetailAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.ui.user.MineConsultAty;
import net.velvovex.ui.user.MineCustomerAty;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.ConfirmPopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import net.velvovex.xgpush.XgPushInitializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class MainAty extends BaseActivity implements View.OnClickListener {

    /**
     * The same object is also stored in tabController as a CodeCallback, and selectTab switches
     * fragments through that reference.
     */
    private FragmentTabSwitcher fragmentAdapter;
    public CodeCallback tabController;

    public List<Fragment> fragments;

    private LinearLayout msgTab, mallTab, consultTab, socialTab, healthyPointTab;

    private TextView msgLabel, mallLabel, consultLabel, socialLabel, healthyPointLabel;
    /**
     * Unread-count badge, looked up in onSetup.
     */
    TextView textCount;
    Dialog cityDialog;
    /**
     * Starts false, so the city notice is not shown until refreshTabs sets it; selectTab clears it
     * again when a notice is shown, so each refresh gives at most one notice.
     */
    boolean cityPromptShown = false;
    /**
     * Gets an empty message 1 on every onResume for the pending-message count.
     */
    Handler handler2 = new MainTipHandler(this);
    /**
     * Each receiver is bound to one action string in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver chatReceiver = new TipUpdateReceiver(this);
    private BroadcastReceiver cityReceiver = new MainRefreshReceiver(this);
    private BroadcastReceiver refreshReceiver = new MainMessageReceiver(this);

    /** 城市已切换：下次切到社保/顾问页时重新检查该城市是否开通服务 */
    static void refreshTabs(MainAty aty) {
        aty.cityPromptShown = true;
    }

    /** 打开带分享信息的网页 */
    static void shareWeb(MainAty aty, String title, String url, String content, String imageUrl, Bitmap bitmap) {
        // Wraps the share fields, then opens the token-resolved URL as a web page carrying them;
        // bitmap is null when no image was loaded.
        ShareInfo info = new ShareInfo(title, content, imageUrl, bitmap);
        new WebHelper(aty, title, NetworkUtil.resolveUrl(url, AppManager.getApp().getAppBean().getToken())).setShareInfo(info).open();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 用来统计在线参数设置
        MobclickAgent.updateOnlineConfig(this);
        // 设置布局
        setContentView(R.layout.aty_main);
        // 添加Tab页面
        fragments = new ArrayList<Fragment>();
        fragments.add(new CNMsgFragment());
        fragments.add(new SocialInsuFragment());
        fragments.add(new InsuMallFragment());
        fragments.add(new CNConsultFragment());
        fragments.add(new HealthyPointFragment());
        // 底部tab栏切换适配器
        fragmentAdapter = new FragmentTabSwitcher(this, fragments);
        tabController = fragmentAdapter;
        // Tab页面初始化
        msgTab = (LinearLayout) findViewById(R.id.ll_tab_msg);
        healthyPointTab = (LinearLayout) findViewById(R.id.ll_tab_healthypoint);
        mallTab = (LinearLayout) findViewById(R.id.ll_tab_mall);
        consultTab = (LinearLayout) findViewById(R.id.ll_tab_consult);
        socialTab = (LinearLayout) findViewById(R.id.ll_tab_social);
        // 点击页面更新
        msgTab.setOnClickListener(this);
        healthyPointTab.setOnClickListener(this);
        mallTab.setOnClickListener(this);
        consultTab.setOnClickListener(this);
        socialTab.setOnClickListener(this);
        // Tab文字标签
        msgLabel = (TextView) findViewById(R.id.tv_msg);
        healthyPointLabel = (TextView) findViewById(R.id.tv_healthypoint);
        mallLabel = (TextView) findViewById(R.id.tv_mall);
        consultLabel = (TextView) findViewById(R.id.tv_consult);
        socialLabel = (TextView) findViewById(R.id.tv_social);
        // 初始化消息数视图
        onSetup();
        // textCount was already found by onSetup above, before any receiver is registered.
        registerReceiver(chatReceiver, new IntentFilter("net.velvovex.receive.chat.message"));
        registerReceiver(cityReceiver, new IntentFilter("net.velvovex.update.city"));
        registerReceiver(refreshReceiver, new IntentFilter("net.velvovex.refreshRedTips"));
        // 对比智能定位到的城市与原来初始化设置所在的城市
        Intent intent = getIntent();
        if (intent != null) {
            CityBean locatedCity = (CityBean) (intent.getSerializableExtra("location_city"));
            // With nothing saved, the {} default still gives Gson an object to build a CityBean
            // from, so in practice a missing location_city extra is what skips the check.
            String json = AppManager.getInstance().getPrefs().getString("selected_city", "{}");
            CityBean selectedCity = new Gson().fromJson(json, CityBean.class);
            // The prompt appears only when both cities are present and their getCi values differ;
            // its text names the located city through getCn.
            if (selectedCity != null && locatedCity != null && selectedCity.getCi() != locatedCity.getCi()) {
                cityDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("定位到您当前所在城市为" + locatedCity.getCn() + "，是否切换？")
                        .setPositiveButton("是", new CitySelectClickListener(this, locatedCity))
                        .setNegativeButton("否", new MainDismissClickListener(this)).create();
                cityDialog.show();
            }
        }
        // 更新主页面所选择的页面
        Intent intent2 = getIntent();
        if (intent2 != null) {
            // tab_pos defaults to -1 when absent; the tab this gives depends on MainTab.fromId,
            // and selectTab ignores a null tab.
            selectTab(AppBean.MainTab.fromId(intent2.getIntExtra("tab_pos", -1)));
        }
        // 注册信鸽推送
        XgPushInitializer.registerXgPush();
        // 处理通知栏点击响应
        handleIntent(getIntent());
        // 自动登录同步
        checkLoginAndSync();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so getIntent in handleIntent and later calls sees
        // the new extras and not the original launch intent.
        setIntent(intent);
        handleIntent(getIntent());
        // 更新主页面所选择的页面
        if (intent != null) {
            selectTab(AppBean.MainTab.fromId(intent.getIntExtra("tab_pos", -1)));
        }
    }

    @Override
    protected final void onSetup() {
        // 获取消息小红点
        textCount = (TextView) findViewById(R.id.text_count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销接收聊天广播接收者
        unregisterReceiver(chatReceiver);
        unregisterReceiver(cityReceiver);
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // 保险商城
            case R.id.ll_tab_mall:
                selectTab(AppBean.MainTab.MALL);
                break;
            // 顾问
            case R.id.ll_tab_consult:
                selectTab(AppBean.MainTab.CONSULT);
                break;
            // 福利计划
            case R.id.ll_tab_social:
                selectTab(AppBean.MainTab.SOCIALINSU);
                break;
            // 消息
            case R.id.ll_tab_msg:
                selectTab(AppBean.MainTab.NEWS);
                break;
            // 健康积分
            case R.id.ll_tab_healthypoint:
                selectTab(AppBean.MainTab.POINT);
                break;
        }
    }

    /**
     * Select the tab
     * 
     * @param tab
     */
    public final void selectTab(AppBean.MainTab tab) {
        // A null tab changes nothing, not even the highlighted label.
        if (tab == null) return;
        // 提示判断用户所选城市
        switch (tab) {
            case SOCIALINSU: {
                // 福利计划
                InsuranceCityTable cityTable = new InsuranceCityTable(new AppDatabaseHelper(this));
                // The user's selected city id is passed as text to a one-row lookup; a null row
                // means this city is not in the social-insurance table.
                JSONObject cityItem = cityTable.queryFirst("`area_id`=?", new String[] {
                    userInfo.getCityInfo().getCi() + ""
                });
                // The helper is closed right after the single query, before any popup is built.
                cityTable.closeHelper();
                // 检测所选城市是否开通社保服务，未开通则提示信息
                if (cityItem == null && fragmentAdapter.getSelectedIndex() != AppBean.MainTab.SOCIALINSU.id
                        && this.cityPromptShown) {
                    // Cleared before the popup is built. The notice needs all three conditions: no
                    // table row, not already on this tab, and a pending flag from refreshTabs.
                    this.cityPromptShown = false;
                    final ConfirmPopup promptBox = new ConfirmPopup(this);
                    promptBox.setTitle(
                            "您所选城市为" + userInfo.getCityInfo().getCn() + "，目前尚未开通该城市社保服务。"
                                    + "先看看<font color=\"#fc853d\">深圳</font>的政策吧，也有一些相通之处。")
                            .alignTitleLeft().setButtons(new String[] {
                                "确认"
                            }).setListener(new ConfirmDialogListener(this, promptBox));
                    // Dims the window to half opacity while the popup shows; the popup is centred
                    // on screen and uses msgLabel only as its anchor view.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    promptBox.popupWindow.showAtLocation(msgLabel, Gravity.CENTER, 0, 0);
                }
                break;
            }
            // 顾问
            case CONSULT: {
                // Same check and one-time notice as the social tab, against the consultant city
                // table.
                ConsultCityTable cityTable = new ConsultCityTable(new AppDatabaseHelper(this));
                JSONObject consultCityItem = cityTable.queryFirst("`area_id`=?", new String[] {
                    userInfo.getCityInfo().getCi() + ""
                });
                cityTable.closeHelper();
                // 检测所选城市是否开通顾问服务，未开通则提示信息
                if (consultCityItem == null && fragmentAdapter.getSelectedIndex() != AppBean.MainTab.CONSULT.id
                        && this.cityPromptShown) {
                    this.cityPromptShown = false;
                    final ConfirmPopup promptBox = new ConfirmPopup(this);
                    promptBox.setTitle(
                            "您所选城市为" + userInfo.getCityInfo().getCn() + "，目前尚未开通该城市顾问服务。"
                                    + "先看看<font color=\"#fc853d\">全国</font>的的顾问吧，或许也能解决您的问题。")
                            .alignTitleLeft().setButtons(new String[] {
                                "确认"
                            }).setListener(new ConfirmDialogListener(this, promptBox));
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    promptBox.popupWindow.showAtLocation(msgLabel, Gravity.CENTER, 0, 0);
                }
                break;
            }
            default:
                break;
        }
        // 切换到所选Tab
        tabController.switchTab(tab.id);
        // The fragment switch and label highlight run for every non-null tab, whether or not a
        // notice was shown.
        updateTabSelection(tab.id);
    }

    /**
     * 侧边菜单即"我的": 未登录先登录, 顾问进入顾问页面, 其他用户进入客户页面
     */
    public final void showSideMenu() {
        if (!userInfo.isLoggedIn()) {
            startActivity(new Intent(this, LoginAty.class));
        } else {
            startActivity(new Intent(this, userInfo.isConsultant() ? MineConsultAty.class : MineCustomerAty.class));
        }
    }

    /**
     * 问答未读提示 (QaFragment 在此页时): 本页的标签中没有问答, 无处显示
     */
    public final void setRedPointVisibility(int visibility) {
    }

    /**
     * All five labels are cleared first, so exactly one stays selected, or none if the id matches
     * no tab.
     */
    private void updateTabSelection(int selectedTabId) {
        msgLabel.setSelected(false);
        socialLabel.setSelected(false);
        mallLabel.setSelected(false);
        consultLabel.setSelected(false);
        healthyPointLabel.setSelected(false);
        // 首页
        if (selectedTabId == AppBean.MainTab.NEWS.id) {
            msgLabel.setSelected(true);
        }
        // 福利计划
        else if (selectedTabId == AppBean.MainTab.SOCIALINSU.id) {
            socialLabel.setSelected(true);
        }
        // 保险商城
        else if (selectedTabId == AppBean.MainTab.MALL.id) {
            mallLabel.setSelected(true);
        }
        // 顾问
        else if (selectedTabId == AppBean.MainTab.CONSULT.id) {
            consultLabel.setSelected(true);
        }
        // 健康积分
        else if (selectedTabId == AppBean.MainTab.POINT.id) {
            healthyPointLabel.setSelected(true);
        }
    }

    /**
     * Time of the last back press that showed the quit toast; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // 显示当前激活Tab
        for (Fragment fragment : fragments) {
            // Re-highlights the visible fragment's tab, using its numeric tag as the tab id. A
            // fragment without a tag is skipped, and a tag that is not a number is logged and
            // leaves the id at 0.
            if (fragment.isVisible()) {
                int level = 0;
                String tag = fragment.getTag();
                if (tag != null) {
                    try {
                        level = Integer.parseInt(tag);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    updateTabSelection(AppBean.MainTab.fromId(level).id);
                }
            }
        }// for
        ChatManager.getInstance();
        // 待处理消息数
        handler2.sendEmptyMessage(1);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // Handles only a tracked back key-up that was not cancelled; other keys go to the
        // superclass. Example: a first press at 10,000 ms shows the toast; a press at 12,500 ms is
        // within 3,000 ms and calls finishAll, while one at 13,500 ms shows the toast again and
        // resets the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled() && event.isTracking()) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 3000) {
                ToastUtil.show(this, getResources().getString(R.string.quit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.finishAll();
            }
            // Back is consumed in both branches, so the default back handling never runs from this
            // key-up.
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /** 处理通知栏点击响应 */
    private void handleIntent(Intent intent) {
        // cmd 0, an empty data string or data that is not valid JSON makes this a no-op.
        int cmd = intent.getIntExtra("cmd", 0);
        if (cmd != 0) {
            String dataText = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(dataText)) {
                JSONObject data = null;
                try {
                    data = new JSONObject(dataText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (data != null) {
                    switch (cmd) { // 根据不同的指令处理不同的事件
                    // 显示文字
                        case 1902:
                            ToastUtil.show(this, data.optString("content", ""));
                            break;
                        // 网络地址
                        case 1903: {
                            String title = data.optString("tit", "示例应用");
                            String url = data.optString("url", "");
                            String pushContent = data.optString("push_content", "");
                            String imageUrl = data.optString("img_url", "");
                            // share defaults to 0, so only an explicit 1 takes the share path.
                            int share = data.optInt("share", 0);
                            // With share set to 1 and no img_url, the page opens without an image.
                            if (share == 1) {
                                // 分享
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    // When an image URL is given, all share fields go to
                                    // ImageLoadListener and no page is opened here; the else
                                    // branch opens it at once with a null bitmap.
                                    ImageLoader.getInstance().loadImage(NetworkUtil.resolveUrl(imageUrl, AppManager.getApp().getAppBean().getToken()), new ImageLoadListener(this, title, url, pushContent, imageUrl));
                                } else {
                                    shareWeb(this, title, url, pushContent, imageUrl, null);
                                }
                            } else {
                                // Plain web page with a token-resolved URL and no share info.
                                WebHelper helper = new WebHelper(this, title, NetworkUtil.resolveUrl(url, AppManager.getApp().getAppBean().getToken()));
                                helper.open();
                            }
                            break;
                        }
                        case 1904:
                            // 打开运动详情页面
                            Intent exercise = new Intent(this, ExerciseDetailAty.class);
                            // In the extras, missing ids default to 0 and missing points to -1.
                            exercise.putExtra("goods_id", data.optInt("goods_id", 0));
                            exercise.putExtra("catg_id", data.optInt("catg_id", 0));
                            exercise.putExtra("points", data.optInt("points", -1));
                            startActivity(exercise);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

}
