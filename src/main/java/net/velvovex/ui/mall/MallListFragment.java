/*
 * Shows one mall list whose data comes from a presenter chosen by the key_type argument: 1 picks
 * the category presenter, 2 the brand presenter. onCreateView finds the views, builds the
 * presenter, calls init and then loadData; the presenter answers through setListAdapter,
 * showEmptyView and hideEmptyView. The refresh button repeats loadData.
 */
package net.velvovex.ui.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import net.velvovex.R;
import net.velvovex.adapter.MallItemAdapter;
import net.velvovex.base.BaseFragment;
import net.velvovex.presenter.mall.MallBrandPresenter;
import net.velvovex.presenter.mall.MallCategoryPresenter;
import net.velvovex.presenter.mall.MallPresenterBase;

public class MallListFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,MallListView{

	private Button refreshButton;
	private View emptyNetworkView;
	
	ListView listView;
	
	private int areaId = 0;
	private int listType = 0;
	
	MallPresenterBase presenter = null;
	
	public MallListFragment(){
		super();
	}

    @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mall_list, null);
		// Views are looked up first because the listeners and presenter set up below use them.
		initView(view);
		Bundle b = getArguments();
		if (b != null) {
			// getInt without a default gives 0 for a missing key.
			areaId = b.getInt("key_area_id");
			listType = b.getInt("key_type");
		}
        FragmentActivity activity = getActivity();
        int area = areaId;
        switch(listType){
            case 1:
                presenter = new MallCategoryPresenter(activity, area, this);
                break;
            case 2:
                presenter  = new MallBrandPresenter(activity, area, this);
                break;
        }
        // init runs before the first loadData.
        presenter.init();
		refreshButton.setOnClickListener(this);
		listView.setOnItemClickListener(new MallItemClickListener(this));
        presenter.loadData();
		return view;
	}
	
	@Override
	protected void initView(View view) {
		listView = (ListView) view.findViewById(R.id.lv_mall_list);
		emptyNetworkView = view.findViewById(R.id.ll_no_network);	
		listView.setDividerHeight(0);
		refreshButton = (Button) view.findViewById(R.id.btn_refresh);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Analytics page start and end follow show and hide, both tagged with TAG.
		if (hidden == false) {
			MobclickAgent.onPageStart(TAG);
		} else{
			MobclickAgent.onPageEnd(TAG);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_refresh:
			presenter.loadData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the root view so it does not reach views behind it.
		return true;
	}

	@Override
	public final void showEmptyView(){
		emptyNetworkView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void hideEmptyView(){
		emptyNetworkView.setVisibility(View.GONE);
	}
	
	@Override
	public final void setListAdapter(MallItemAdapter mallListAdapter){
		// A null adapter is ignored and the current one stays.
		if (mallListAdapter != null)
		{
			listView.setAdapter(mallListAdapter);
		}
	}
	
}//end class
