/*
 * Base class for the app's support Fragments. onCreate caches the hosting BaseActivity, the
 * application and its user info, and creates a loading dialog. onResume and onPause time the page
 * in MobclickAgent under the class name, and onStop cancels requests tied to this fragment. The
 * root view gets this fragment as its touch listener, and autoInjectAllView fills @InjectView
 * fields from a given view.
 */
package net.velvovex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import net.velvovex.AppInit;
import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.api.RequestManager;
import net.velvovex.bean.UserBean;
import net.velvovex.util.LoadingDialog;
import net.velvovex.util.ToastUtil;
import net.velvovex.widget.ActionBarView;

/**
 * 所有 Fragment 的基类
 * 
 */
public class BaseFragment extends Fragment implements View.OnTouchListener {

	/**
	 * Simple name of the concrete subclass, used as the analytics page name in onResume and
	 * onPause.
	 */
	public String TAG = "";
	public AppInit appInstance = null;
	public BaseActivity mActivity = null;
	public UserBean mUserInfo = null;
	public LoadingDialog mLoadingDialog = null;

	protected ActionBarView mActionBar = null;

	public BaseFragment() {
		TAG = this.getClass().getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host is cast here, so attaching this fragment to an activity that does not extend
		// BaseActivity throws ClassCastException.
		mActivity = (BaseActivity) getActivity();
		appInstance = AppManager.getApp();
		mUserInfo = appInstance.getUserInfo();
		mLoadingDialog = new LoadingDialog(mActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Uses the fragment itself as the cancel tag, separate from the host activity's own tag,
		// so stopping the fragment leaves the activity's requests alone.
		RequestManager.getInstance().cancelAll(this);
	}



	protected void initView(View v) {

	}

	/**
	 * 在宿主分页中的序号 (由宿主设置, 分页各自保存)
	 */
	public int getFragmentId() {
		return 0;
	}

	public void setFragmentId(int fragmentId) {
	}

	/**
	 * Returns null when v has no ll_actionbar_root child, so callers must check the result before
	 * using it.
	 */
	protected ActionBarView getSimpleActionBar(View v) {
		if (v.findViewById(R.id.ll_actionbar_root) != null) {
			return new ActionBarView(mActivity, v);
		}
		return null;
	}

	/**
	 * toast
	 * 
	 * @param resId
	 */
	public void toast(int resId) {
		ToastUtil.show(mActivity, resId);
	}

	/**
	 * toast
	 * 
	 * @param content
	 */
	public void toast(String content) {
		ToastUtil.show(mActivity, content);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismissed with the view so the dialog does not outlive the fragment's layout. The dialog
		// object is kept, so it can show again if the view is recreated.
		if (mLoadingDialog != null)
			mLoadingDialog.dismiss();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Always consumes the touch, so taps on empty areas of the root view stop here instead of
		// reaching views underneath the fragment.
		return true;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		/**
		 * 禁止点击标志
		 */
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Works like BaseActivity.injectViews but looks ids up inside the given view. Pass the
	 * inflated root; an id missing from it leaves the field null.
	 */
	public void autoInjectAllView(View view) {
		try {
			for (Field field : getClass().getDeclaredFields()) {
				if (field.isAnnotationPresent(InjectView.class)) {
					int resId = field.getAnnotation(InjectView.class).value();
					if (resId > 0) {
						field.setAccessible(true);
						field.set(this, view.findViewById(resId));
					}
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}



}
