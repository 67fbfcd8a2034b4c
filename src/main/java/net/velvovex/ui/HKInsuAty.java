/*
 * Shows three tabs backed by fragments that FragmentTabSwitcher switches between. onCreate builds
 * the action bar, the fragment list and the tab click listeners, then opens tab 0; onNewIntent
 * reopens a tab from the position extra. selectTab keeps the highlighted label, the shown fragment
 * and the action-bar title in step, all indexed by the same position.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.adapter.FragmentTabSwitcher;
import net.velvovex.base.BaseActivity;
import net.velvovex.callback.CodeCallback;
import net.velvovex.fragment.HKChooseInsuFragment;
import net.velvovex.fragment.HKConsultListFragment;
import net.velvovex.fragment.HKMsgFragment;
import net.velvovex.widget.ActionBarHelper;

/**
 * 
 * <p>
 * Title: HKInsuAty.java
 * </p>
 * <p>
 * Description: 保险tab页
 * </p>
 */
public class HKInsuAty extends BaseActivity implements View.OnClickListener {

	private ActionBarHelper actionBarHelper = null;

	/**
	 * 切换fragment
	 */
	private List<Fragment> fragments = null;
	/**
	 * fragment加载器
	 */
	private FragmentTabSwitcher tabAdapter = null;
	/**
	 * 用于切换tab
	 */
	private CodeCallback tabController = null;
	/**
	 * 消息
	 */
	private LinearLayout msgTab = null;
	/**
	 * 选保险
	 */
	private LinearLayout chooseInsuTab = null;
	/**
	 * 咨询
	 */
	private LinearLayout consultTab = null;
	/**
	 * 消息
	 */

	private TextView msgText = null;
	/**
	 * 选保险
	 */
	private TextView chooseInsuText = null;
	/**
	 * 咨询
	 */
	private TextView consultText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_hk_insu);
		// Calls the superclass setup directly and builds the action bar inline, the same work this
		// class's onSetup does.
		super.onSetup();

		this.actionBarHelper = (findViewById(R.id.ll_actionbar_root) == null ? null
				: new net.velvovex.widget.ActionBarHelper(this));
		this.actionBarHelper
				.setLeftClickListener(new HKInsuClickListener(this));

		fragments = new ArrayList<Fragment>();
		fragments.add(new HKMsgFragment());
		fragments.add(new HKChooseInsuFragment());
		// Fragment order defines tab positions 0 to 2, and selectTab's title list follows the same
		// order.
		fragments.add(new HKConsultListFragment());

		tabAdapter = new FragmentTabSwitcher(this, fragments);
		// tabController is the switcher itself, used only through its CodeCallback switchTab
		// method.
		tabController = tabAdapter;

		msgTab = (LinearLayout) findViewById(R.id.ll_tab_msg);
		chooseInsuTab = (LinearLayout) findViewById(R.id.ll_tab_choose_insu);
		consultTab = (LinearLayout) findViewById(R.id.ll_tab_consult);

		msgTab.setOnClickListener(this);
		chooseInsuTab.setOnClickListener(this);
		consultTab.setOnClickListener(this);

		msgText = (TextView) findViewById(R.id.tv_msg);
		chooseInsuText = (TextView) findViewById(R.id.tv_choose_insu);
		consultText = (TextView) findViewById(R.id.tv_consult);

		msgText.setSelected(true);
		// 选择消息页
		selectTab(0);
	}

	/**
	 * 返回并关闭页面
	 */
	void goBack() {
		// Runs the normal back handling and then asks AppManager to finish this activity.
		onBackPressed();
		AppManager.finishActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A missing position extra selects tab 0; the value must be 0 to 2, since titles.get
			// throws for any other index.
			selectTab(intent.getIntExtra("position", 0));
		}
	}

	private void selectTab(int position) {
		List<Integer> titles = new ArrayList<Integer>();
		titles.add(R.string.hk_msg_name);
		titles.add(R.string.choose_insu_name);
		titles.add(R.string.chat_online);
		// All three labels are cleared first so exactly one stays selected; for example, position
		// 2 leaves only consultText selected.
		msgText.setSelected(false);
		chooseInsuText.setSelected(false);
		consultText.setSelected(false);
		if (position == 0) {
			msgText.setSelected(true);
		}
		else if (position == 1) {
			chooseInsuText.setSelected(true);
		}
		else if (position == 2) {
			consultText.setSelected(true);
		}
		// The fragment switches before the title is set from the list entry at the same position.
		tabController.switchTab(position);
		actionBarHelper.setTitle(titles.get(position));

	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		this.actionBarHelper = (findViewById(R.id.ll_actionbar_root) == null ? null
				: new net.velvovex.widget.ActionBarHelper(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tab_msg:

			selectTab(0);
			break;
		case R.id.ll_tab_choose_insu:
			selectTab(1);

			break;
		case R.id.ll_tab_consult:
			selectTab(2);
			break;
		default:
			break;
		}

	}

}
