/*
 * Builds the consultant tab screen. It sets up an action bar with left and right click handlers,
 * and a two-page switcher whose second page depends on the user type. The left label shows the
 * user's city or a nationwide label, depending on a local table lookup. Four broadcast receivers
 * are registered when the view is created and unregistered in onDestroy. The receivers, handler
 * and callback objects all hold a reference to this fragment. On resume, a logged-in user triggers
 * an unread-count query and a badge message, and a one-shot app flag can trigger a comment fetch
 * for type 1 users.
 */
package net.velvovex.fragment;

import android.content.BroadcastReceiver;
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

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.CommentProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.bean.CityBean;
import net.velvovex.chat.ChatManager;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.ConsultCityTable;
import net.velvovex.util.Logger;
import net.velvovex.widget.ActionBarView;
import net.velvovex.widget.ConsultTopBar;
import net.velvovex.widget.FragmentSwitcher;

/**顾问页面*/
public class CNConsultFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {//顾问碎片

	protected ActionBarView actionBar;
	TextView tvActionbarLeft;
	TextView tvMsgTips;
	/**
	 * Its label is set in initView to match whichever second page the user type selects.
	 */
	RadioButton rbFans;//按钮
	ConsultTopBar topBar = null;//顶部切换条

	/**
	 * Maps each top-bar item index to its child fragment; it is filled in initView before
	 * ConsultTopBar is built from it.
	 */
	FragmentSwitcher pagerAdapter = null;//fragment切换
	/**
	 * Receives message 1 from onResume whenever the user is logged in.
	 */
	Handler handler = new ConsultBadgeHandler(this);
	/**
	 * Only assigned when the user type is neither 2 nor 3; otherwise it stays null.
	 */
	MyConsultFragment myConsultFragment;//我关注的顾问页面

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cn_consult, null);

		initView(view);

		// login receiver
		mActivity.registerReceiver(loginReceiver, new IntentFilter("net.velvovex.login"));//登陆广播
		// Each registration here is paired with an unregisterReceiver call in onDestroy; Android
		// throws IllegalArgumentException when unregistering a receiver that was never registered,
		// so the two lists must stay in step.
		mActivity.registerReceiver(cityReceiver, new IntentFilter("net.velvovex.update.city"));//城市更新广播
		mActivity.registerReceiver(chatReceiver, new IntentFilter("net.velvovex.receive.chat.message"));
		mActivity.registerReceiver(refreshTipsReceiver, new IntentFilter("net.velvovex.refreshRedTips"));//红点提示刷新广播

		return view;
	}

	@Override
	public void onResume() {//恢复
		super.onResume();

		Logger.log(TAG, "onResume");
		// Unread count and badge refresh run on every resume, but only for a logged-in user.
		if (mUserInfo.isLoggedIn()) {//已登陆
			ChatManager.getInstance().getTotalUnreadCount();
			// Message 1 is sent right after the unread-count call, so the handler processes it on
			// a later loop pass.
			handler.sendEmptyMessage(1);
		}

		// The flag is cleared before the type check, so the comment fetch runs at most once per
		// time the flag is set, and never for that setting if the user is not type 1.
		if (AppManager.getApp().inited) {
			AppManager.getApp().inited = false;
			if (mUserInfo.getType() == 1) {
				// Asks for comments for the current user's chat user id; the reply goes to
				// ConsultReviewCallback, which holds this fragment.
				new CommentProcessor()
						.setRequestType(CommentProcessor.CommentRequestType.GET_COMMENT)
						.setAgtUserId(appInstance.getUserInfo().getChatUserId())
						.setListener(new ConsultReviewCallback(this))//设置回调
						.execute();
			}
		}
	}

	@Override
	protected void initView(View view) {//初始化
		super.initView(view);

		actionBar = getSimpleActionBar(view);//actionbar
		actionBar.setTitle(R.string.find_consult_name);//设置名字
		actionBar.setLeftClickListener(new CNConsultCitySelectListener(this));//左侧点击设置
		actionBar.setRightClickListener(new CNConsultHkClickListener(this));//右侧点击设置

		pagerAdapter = new FragmentSwitcher(getChildFragmentManager());//碎片切换
		// The first page is always the consultant list, whatever the user type.
		pagerAdapter.putFragment(ConsultTopBar.ItemIndex.FIRST, new CNConsultListFragment());//切换

		rbFans = (RadioButton) view.findViewById(R.id.rb_fans);//获取
		// Types 2 and 3 get the customer page as the second tab; every other type gets the
		// followed-consultants page together with its tab callback.
		if (mUserInfo.getType() == 3
				|| mUserInfo.getType() == 2) {
			rbFans.setText("关注我的客户");//设置文字
			pagerAdapter.putFragment(ConsultTopBar.ItemIndex.SECOND, new MyCustomerFragment());//切换到我的客户
		} else {
			rbFans.setText("我关注的顾问");//否则设置文字，显示我的关注顾问 - 设置
			myConsultFragment = new MyConsultFragment();
			pagerAdapter.putFragment(ConsultTopBar.ItemIndex.SECOND, myConsultFragment);
			myConsultFragment.setListener(new CNConsultTabCallback(this));
		}

		// Built only after both pages are in pagerAdapter, so the top bar sees the complete set.
		topBar = new ConsultTopBar(mActivity, view, pagerAdapter);//切换顶部栏，放置页
		topBar.setDefaultItem(ConsultTopBar.ItemIndex.FIRST);//默认显示第一页

		tvActionbarLeft = (TextView) view.findViewById(R.id.tv_actionbar_left);

		tvMsgTips = (TextView) view.findViewById(R.id.txt_msg_tips);

		// Shows the city name only if the user's city id has a row in the local consult city
		// table; e.g. id 110 queries with whereArgs {"110"}, and a miss shows the fixed nationwide
		// label instead.
		CityBean cityBean = mUserInfo.getCityInfo();
		//查询本地数据库是否存在该数据
		ConsultCityTable consultCityTable = new ConsultCityTable(new AppDatabaseHelper(mActivity));
		String where = "`area_id`=?";
		String[] whereArgs = new String[]{cityBean.getCi() + ""};
		if (consultCityTable.queryFirst(where, whereArgs) != null) {
			tvActionbarLeft.setText(cityBean.getCn());
		} else {
			tvActionbarLeft.setText("全国");
		}
	}

	@Override
	public void onClick(View v) {//点击

		switch (v.getId()) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//反注册广播
		mActivity.unregisterReceiver(loginReceiver);
		mActivity.unregisterReceiver(cityReceiver);
		mActivity.unregisterReceiver(chatReceiver);
		mActivity.unregisterReceiver(refreshTipsReceiver);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The listener is attached to the root view so that onTouch below sees touches no child
		// handles.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true stops unhandled touches at this root, so they do not fall through to
		// views beneath the fragment.
		return true;//消费触摸事件
	}

	//广播接收者
	private BroadcastReceiver loginReceiver = new CNConsultLoginReceiver(this);//登录广播
	/**
	 * These receivers are field initializers, so they already exist when onCreateView registers
	 * them.
	 */
	private BroadcastReceiver cityReceiver = new AreaCityReceiver(this);//城市广播
	private BroadcastReceiver chatReceiver = new UnreadBadgeReceiver(this);//聊天
	private BroadcastReceiver refreshTipsReceiver = new RefreshMessageReceiver(this);//红点提示刷新

}
