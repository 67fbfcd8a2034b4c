package net.velvovex.im.imkit.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendalia.PullToRefreshListView;

import net.velvovex.util.ToastUtil;

/**
 * Fragment around a pull-to-refresh list: the subclass names the layout, finds the list in it and
 * builds the adapter.
 */
public abstract class ListFragment extends Fragment {

	public View mFragmentView;

	public PullToRefreshListView mPullListView;

	public ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mFragmentView = inflater.inflate(getLayoutResId(), container, false);
		mPullListView = findListView(mFragmentView);
		mListView = mPullListView.getRefreshableView();
		return mFragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView.setAdapter(buildAdapter(getActivity()));
	}

	public abstract int getLayoutResId();

	public abstract PullToRefreshListView findListView(View view);

	public abstract ListAdapter buildAdapter(Activity activity);

	public void toast(String text) {
		ToastUtil.show(getActivity(), text);
	}
}
