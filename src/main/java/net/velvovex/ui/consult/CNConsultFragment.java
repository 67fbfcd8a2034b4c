/*
 * Hosts the consultant screen: an action bar showing the current consult city, and a two-tab pager
 * whose first tab is the consultant list and whose second tab depends on the user type. On view
 * creation it registers three broadcast receivers, which are released in onDestroy. It also
 * compares a located city stored in preferences with the saved consult city and may offer a switch
 * dialog. City changes made elsewhere come back through onActivityResult, which updates the action
 * bar text and notifies the listener that the list child registers through setCityChangeListener.
 */
package net.velvovex.ui.consult;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;

import net.velvovex.R;
import net.velvovex.AppHolder;
import net.velvovex.api.CommentProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.CityBean;
import net.velvovex.callback.CityChangeListener;
import net.velvovex.db.CityDao;
import net.velvovex.db.DatabaseManager;
import net.velvovex.im.chat.ChatManager;
import net.velvovex.utils.CityHelper;
import net.velvovex.widget.ConsultPagerAdapter;

public class CNConsultFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    ConsultPagerAdapter pagerAdapter = null;
    ConsultTopBar topBar = null;

    Dialog dialog;

    RadioButton fansRadioButton;
    MyConsultFragment myConsultFragment;

    /**
     * Set by the list child fragment; it stays null until then, so onActivityResult checks it
     * before calling.
     */
    CityChangeListener cityChangeListener = null;
    CityBean currentCity = null;

    /**
     * Receives message 1 from onResume, and only when the user is logged in.
     */
    Handler handler = new ConsultFragmentHandler(this);
    private BroadcastReceiver loginReceiver = new LoginReceiver(this);
    private BroadcastReceiver chatReceiver = new ChatMessageReceiver2(this);
    private BroadcastReceiver refreshTipsReceiver =new RefreshTipsReceiver(this);
    TextView msgTipsView;

    /**
     * Re-reads the saved consult city and shows its name on the left of the action bar;
     * mFragmentActionBar must already be assigned by initView.
     */
    void refreshCurrentCity() {
        currentCity = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.CN_CONSULT);
        mFragmentActionBar.setLeftText(currentCity.getCn());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cn_consult, null);
        initView(rootView);
        mActivity.registerReceiver(loginReceiver, new IntentFilter("net.velvovex.login"));
        mActivity.registerReceiver(chatReceiver, new IntentFilter("net.velvovex.receive.chat.message"));
        mActivity.registerReceiver(refreshTipsReceiver, new IntentFilter("net.velvovex.refreshRedTips"));

        // With the "{}" default, Gson builds a CityBean with default fields when no location was
        // stored, instead of failing on missing input.
        String locatedLocationJson = AppHolder.getInstance().getPreferences().getString("location_city", "{}");
        CityBean locatedCity =  new Gson().fromJson(locatedLocationJson, CityBean.class);
        int saveCurrentCityId = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.CN_CONSULT).getCi();
        boolean locatedInOpenedCity = CityHelper.INSTANCE.isOpenedCity(CityBean.CityType.CN_CONSULT, locatedCity);
        CityDao cityDao = new CityDao(appInstance, DatabaseManager.getInstance().getHelper(appInstance));

        // First case: the located city is itself an opened consult city and is not the saved one,
        // so the dialog offers that city, looked up by its id.
        if(locatedCity != null && locatedInOpenedCity && saveCurrentCityId != locatedCity.getCi()){
            CityBean currentCiry = cityDao.getCityById(locatedCity.getCi());
            // No dialog appears when the id is not found in the local city table.
            if(currentCiry != null){
                dialog = new AlertDialog.Builder(mActivity).setTitle("提示")
                        .setMessage("定位到您当前所在城市为" + currentCiry.getCn() + "，是否切换？")
                        .setPositiveButton("是", new CityDialogPositiveListener(this, currentCiry))
                        .setNegativeButton("否", new CityDialogNegativeListener(this))
                        .create();
                dialog.show();
            }
        }else if(locatedCity != null && saveCurrentCityId != locatedCity.getCi() && saveCurrentCityId != locatedCity.getPi()){//定位城市未开通，提示切换到其上级城市
            // Second case, tried only when the first fails: the located city differs from the
            // saved city, and the saved city is not the located city's parent, so the dialog
            // offers the parent city from getPi. Example: saved id 10, located city 25 (not
            // opened) with parent 20 gives a dialog for city 20; with saved id 20 no dialog
            // appears.
            CityBean currentCiry = cityDao.getCityById(locatedCity.getPi());//获取当前定位城市的直属地级市
            if(currentCiry != null){
                dialog = new AlertDialog.Builder(mActivity).setTitle("提示")
                        .setMessage("定位到您当前所在城市为" + currentCiry.getCn() + "，是否切换？")
                        .setPositiveButton("是", new CityDialogPositiveListenerAlt(this, currentCiry))
                        .setNegativeButton("否", new CityDialogNegativeListenerAlt(this))
                        .create();
                dialog.show();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Chat refresh and handler message 1 run only for a logged-in user.
        if (mUserInfo.isLogined()) {
            ChatManager.getInstance().refresh();
            handler.sendEmptyMessage(1);
        }
        if (AppHolder.getInstance().getApp().commentPending) {
            // The flag is cleared before the request, so each time it is set the check runs once;
            // it is cleared even when the user type is not 1 and no request is made.
            AppHolder.getInstance().getApp().commentPending = false;
            if (mUserInfo.getType() == 1) {
                CommentProcessor commentProcessor = new CommentProcessor();
                // Requests comment data for the user last talked to in the chat session; the reply
                // goes to CommentResultCallback, built with this fragment.
                commentProcessor.setRequestType(CommentProcessor.CommentRequestType.GET_COMMENT)
                        .setUserId(appInstance.getChatSession().getLastTalkUserId())
                        .setCallback(new CommentResultCallback(this))
                        .execute();
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mFragmentActionBar = getFragmentActionBar(rootView);
        // The left side shows a location icon with the city name, and its clicks go to
        // LocationClickListener; the right side is visible but blank, with ActionBarListener
        // attached.
        mFragmentActionBar.setLeftVisible(true);
        mFragmentActionBar.setTitle(R.string.find_consult_name);
        mFragmentActionBar.setLeftIcon(R.drawable.ic_location_normal);
        mFragmentActionBar.setLeftClickListener(new LocationClickListener(this));
        mFragmentActionBar.setRightVisible(true);
        mFragmentActionBar.clearRightIcon();
        mFragmentActionBar.setRightText("");
        mFragmentActionBar.setRightClickListener(new ActionBarListener(this));

        currentCity = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.CN_CONSULT);
        mFragmentActionBar.setLeftText(currentCity.getCn());

        pagerAdapter = new ConsultPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(ConsultTopBar.ItemIndex.FIRST, new CNConsultListFragment());
        fansRadioButton = (RadioButton) rootView.findViewById(R.id.rb_fans);
        // Types 2 and 3 get MyCustomerFragment as the second tab; every other type gets
        // MyConsultFragment, kept in a field and given a callback back to this fragment.
        if (mUserInfo.getType() != 3 && mUserInfo.getType() != 2) {
            fansRadioButton.setText("我关注的顾问");
            myConsultFragment = new MyConsultFragment();
            pagerAdapter.addFragment(ConsultTopBar.ItemIndex.SECOND, myConsultFragment);
            myConsultFragment.setListener(new MyConsultCallback(this));
        } else {
            fansRadioButton.setText("关注我的客户");
            pagerAdapter.addFragment(ConsultTopBar.ItemIndex.SECOND, new MyCustomerFragment());
        }
        topBar = new ConsultTopBar(mActivity, rootView, pagerAdapter);
        topBar.setDefaultItem(ConsultTopBar.ItemIndex.FIRST);
        msgTipsView = (TextView) rootView.findViewById(R.id.txt_msg_tips);
    }

    public final void setCityChangeListener(CityChangeListener listener) {
        cityChangeListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 0 (RESULT_CANCELED) is handled, and only request 1000 is
        // acted on: the saved city is re-read, shown, and passed on to the registered child.
        if (resultCode != 0) {
            switch (requestCode) {
                case 1000:
                    currentCity = CityHelper.INSTANCE.getCurrentCity(CityBean.CityType.CN_CONSULT);
                    mFragmentActionBar.setLeftText(currentCity.getCn());
                    if (cityChangeListener != null) {
                        cityChangeListener.onCityChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the three registerReceiver calls in onCreateView.
        mActivity.unregisterReceiver(loginReceiver);
        mActivity.unregisterReceiver(chatReceiver);
        mActivity.unregisterReceiver(refreshTipsReceiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The root view consumes every touch that reaches it through onTouch, so touches on empty
        // areas are not passed on to other views.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


}
