/*
 * Hosts the consultant list for a search launched from the web. The list fragment is chosen by the
 * area_id extra: 1 picks the Hong Kong list and anything else picks the mainland list. The full
 * extras bundle is passed to the fragment as its arguments.
 */
package net.velvovex.ui.consult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.fragment.CNConsultListFragment;
import net.velvovex.fragment.HKConsultListFragment;
import net.velvovex.widget.ActionBarHelper;

/**
 * H5网站找顾问转发过来的界面
 */
public class WebToConsultAty extends BaseActivity {

	private ActionBarHelper actionBar = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_find_consult);

		// Calls the base onSetup directly, so this class's override does not run here. The action
		// bar is built on the next lines instead.
		super.onSetup();

	    this.actionBar = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
	    this.actionBar.setTitle(R.string.find_consult_name);
	    
	    Intent webIntent = getIntent();
		// Without an intent or extras the container stays empty, and only the title is shown.
		if (null == webIntent) {
			return;
		}

		Bundle extras = webIntent.getExtras();
		if (null == extras) {
			return;
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// area_id defaults to 2, which selects CNConsultListFragment.
		int areaId = extras.getInt("area_id", 2);
		if (1 == areaId) {
			HKConsultListFragment hkConsultFragment = new HKConsultListFragment();
			hkConsultFragment.setArguments(extras);
			fragmentTransaction.replace(R.id.fl_find_consult, hkConsultFragment);
		} else {
			CNConsultListFragment cnConsultFragment = new CNConsultListFragment();
			cnConsultFragment.setArguments(extras);
			fragmentTransaction.replace(R.id.fl_find_consult, cnConsultFragment);
		}
		// commitAllowingStateLoss lets the commit go through even if the state was already saved.
		// executePendingTransactions applies it at once, so the fragment is attached before
		// onCreate returns.
		fragmentTransaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	    
	}
	
	/**
	 * 初始化子控件
	 */
	@Override
	protected final void onSetup() {
		super.onSetup();
		this.actionBar = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
		this.actionBar.setTitle(R.string.find_consult_name);
	}
}
