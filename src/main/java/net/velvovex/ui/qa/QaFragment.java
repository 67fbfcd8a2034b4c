package net.velvovex.ui.qa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.AppManager;
import net.velvovex.api.QaProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.service.QuestionService;
import net.velvovex.ui.MainAty;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Q&A tab. It hosts two QaListFragment pages in a ViewPager: answered questions with a best
 * answer, and unsolved ones. It also shows a sliding indicator under the two tabs and a red point
 * when there are unread items.
 */
public class QaFragment extends BaseFragment {

	@InjectView(R.id.qa_pager)
	ViewPager pager;

	@InjectView(R.id.btn_actionbar_left)
	private View leftButton = null;
	private ImageView redPoint = null;
	private ImageView actionBarLeftIcon;

	@InjectView(R.id.tv_best)
	TextView bestTab;
	@InjectView(R.id.tv_not_best)
	TextView notBestTab;
	@InjectView(R.id.iv_question)
	private View ivQuestion;
	private TextView indicator;
	private FrameLayout.LayoutParams indicatorParams;

	private PagerAdapter pagerAdapter;
	
	List<Fragment> fragments;

	/**
	 * After a login broadcast, the action bar views are rebound on the current root view and the
	 * unread marker is recomputed for the new user.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("net.velvovex.login".equals(action)) {
					initView(getView());
					updateRedPoint();
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		final View contentView = inflater.inflate(R.layout.fragment_qa, null);
		autoInjectAllView(contentView);
				
		// Page order is fixed: index 0 is BEST_ANSWER_LIST and index 1 is NO_SOLVE_LIST. The tab
		// click handlers and onPageSelected rely on these positions.
		fragments = new ArrayList<>();
		// create fragments for view pager
		final Fragment bestFrag = new QaListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("request", QaProcessor.RequestType.BEST_ANSWER_LIST);
		bestFrag.setArguments(bundle);
		fragments.add(bestFrag);
		final Fragment notBestFrag = new QaListFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putSerializable("request", QaProcessor.RequestType.NO_SOLVE_LIST);
		notBestFrag.setArguments(bundle2);
		fragments.add(notBestFrag);
		
		// Built on the child fragment manager, so the two pages are nested under this fragment.
		pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

		};
		
		// initView assigns redPoint and indicatorParams, which updateRedPoint and moveIndicator
		// read, so it must run before either is used.
		initView(contentView);
		pager.setAdapter(pagerAdapter);

		updateRedPoint();
		mActivity.registerReceiver(this.loginReceiver, new IntentFilter("net.velvovex.login"));
		pager.setOnPageChangeListener(new PageChangeListener());

		return contentView;
	}

	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		
		leftButton = contentView.findViewById(R.id.btn_actionbar_left);
		actionBarLeftIcon = (ImageView) contentView.findViewById(R.id.iv_actionbar_left);
		final View btn = contentView.findViewById(R.id.btn_actionbar_right);
		btn.setVisibility(View.VISIBLE);
		btn.setEnabled(true);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 我的问答; 返回时刷新未读提示 (onActivityResult 1000)
				Bundle bundle = new Bundle();
				bundle.putBoolean("is_me", true);
				startActivityForResult(new Intent(mActivity, QaCenterAty.class).putExtra("target_data", bundle), 1000);
			}
		});
		final TextView titleView = (TextView) contentView.findViewById(R.id.tv_actionbar_title);
		redPoint = (ImageView) contentView.findViewById(R.id.iv_red_point);
		indicator = (TextView) contentView.findViewById(R.id.indicateId);
		indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
		DisplayMetrics metric1 = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric1);
		// There is one indicator slot per tab, so it is half the screen wide. For example, a 1080
		// px screen gives 540 px.
		indicatorParams.width = metric1.widthPixels / 2;
		bestTab.setSelected(true);

		bestTab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(0);
			}
		});

		notBestTab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(1);
			}
		});
		titleView.setText("问答");
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainAty) mActivity).showSideMenu();
			}
		});

	}

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	 super.onActivityResult(requestCode, resultCode, data);
	
	 // Result code 0 is RESULT_CANCELED. Any other result for request 1000 refreshes the unread
	 // marker.
	 if (requestCode == 1000 && resultCode != 0) {
	 updateRedPoint();
	 }
	 }

	@Override
	public void onResume() {
		super.onResume();

		if (mUserInfo.isLoggedIn()) {
			String src = mUserInfo.getImageUrl();
			ImageLoader.getInstance().displayImage(NetworkUtil.resolveUrl(src, AppManager.getApp().getAppBean().getToken()), actionBarLeftIcon, ImageOptions.Defaults.portraitNoSex);
		} else {
			actionBarLeftIcon.setImageResource(R.drawable.ic_circle_no_sex);
		}

		// Not logged in: tapping opens login. Logged in without isConsultant(): tapping opens the
		// ask-question page. Otherwise the button is hidden.
		if (!mUserInfo.isLoggedIn()) {
			ivQuestion.setVisibility(View.VISIBLE);
			ivQuestion.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mActivity.startActivity(new Intent(mActivity, LoginAty.class));
				}
			});
		} else if (!mUserInfo.isConsultant()) {
			ivQuestion.setVisibility(View.VISIBLE);
			ivQuestion.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 提问
					Bundle bundle = new Bundle();
					bundle.putSerializable("request", QaProcessor.RequestType.ASK_QUESTION);
					mActivity.startActivity(new Intent(mActivity, AskAndAnswerAty.class).putExtra("target_data", bundle));
				}
			});
		} else {
			ivQuestion.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mActivity.unregisterReceiver(this.loginReceiver);
	}

	public final void refresh() {
		updateRedPoint();
	}

	/**
	 * A count of zero or below hides the marker both here and in MainAty. The MainAty copy is only
	 * touched when the host is a MainAty.
	 */
	private void updateRedPoint() {
		int times = new QuestionService().getUnreadCount();
		if (times > 0) {
			if (mActivity instanceof MainAty) {
				((MainAty) mActivity).setRedPointVisibility(View.VISIBLE);
			}
			redPoint.setVisibility(View.VISIBLE);
		} else {
			if (mActivity instanceof MainAty) {
				((MainAty) mActivity).setRedPointVisibility(View.GONE);
			}
			redPoint.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			MobclickAgent.onPageStart(TAG);
		} else {
			MobclickAgent.onPageEnd(TAG);
		}
	}

	/**
	 * 移动指针的动画
	 */
	public final void moveIndicator(int position, float offset) {
		TranslateAnimation anim = new TranslateAnimation(indicatorParams.width * position, indicatorParams.width
				* (position + offset), 0, 0);
		anim.setDuration(0);
		indicator.startAnimation(anim);
		if (offset == 0) {
			indicatorParams.setMargins(indicatorParams.width * position, 0, 0, 0);
		} else {
			indicatorParams.setMargins((int) (indicatorParams.width * (position + offset)), 0, 0, 0);
		}
		indicator.setLayoutParams(indicatorParams);
		indicator.clearAnimation();
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Consuming every touch on the root keeps touches from falling through to views beneath
		// this fragment.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	final class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public final void onPageScrollStateChanged(int state) {
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			moveIndicator(position, positionOffset);
		}

		@Override
		public final void onPageSelected(int position) {
			// Only positions 0 and 1 exist. Any other value leaves the tab selection unchanged.
			if (position == 0) {
				bestTab.setSelected(true);
				notBestTab.setSelected(false);
			} else if (position == 1) {
				bestTab.setSelected(false);
				notBestTab.setSelected(true);
			}
		}

	}


}
