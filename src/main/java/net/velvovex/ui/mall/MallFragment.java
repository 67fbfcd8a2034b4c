/*
 * Hosts two mall list tabs, one built with key_type 1 and one with key_type 2, switched through a
 * ConsultTopBar backed by a FragmentSwitcher. The area id from the arguments decides how the
 * action bar looks and is passed on to both child lists and to the screen opened by the check
 * button. Touches on the root view are consumed.
 */
package net.velvovex.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseFragment;
import net.velvovex.ui.mall.MeasureOneAty;
import net.velvovex.widget.ConsultTopBar;
import net.velvovex.widget.FragmentSwitcher;

public class MallFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener{

	private RadioButton categoryButton;
	private RadioButton brandButton;
	
    private FragmentSwitcher pagerAdapter = null;
    private ConsultTopBar topBar = null;
	
	/**
	 * Stays -1 when there are no arguments or no key_area_id.
	 */
	private int areaId = -1;
	
	public MallFragment(){
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cn_consult, null);
		Bundle b = getArguments();
		if (b != null) {
			areaId = b.getInt("key_area_id", -1);
		}
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		mActionBar = getSimpleActionBar(view);
		// Area 2 shows a titled bar with both side buttons, area 1 hides it, and any other value
		// leaves the bar as getSimpleActionBar returned it.
		if (areaId == 2) {
			mActionBar.setTitle("保险商城"); 
			mActionBar.setLeftClickListener(new LeftButtonClickListener(this));  
			mActionBar.setLeftVisible(true);    
			mActionBar.setRightVisible(true);      
			mActionBar.setRightText("");   //顶右
			mActionBar.setRightClickListener(new RightButtonClickListener(this));  
		} else if (areaId == 1) {
			mActionBar.hideActionBar();   
		}
	    // The child fragment manager keeps both lists inside this fragment; each gets the same
	    // area id and a key_type that MallListFragment turns into its presenter.
	    pagerAdapter = new FragmentSwitcher(getChildFragmentManager());   
	    MallListFragment category = new MallListFragment();   
	    Bundle b1 = new Bundle();    
	    b1.putInt("key_area_id", areaId);
	    b1.putInt("key_type", 1);   
	    category.setArguments(b1);    
	    pagerAdapter.putFragment(ConsultTopBar.ItemIndex.FIRST, category);  
	    MallListFragment brand = new MallListFragment();   
	    Bundle b2 = new Bundle();    
	    b2.putInt("key_area_id", areaId);
	    b2.putInt("key_type", 2);  
	    brand.setArguments(b2);    
	    pagerAdapter.putFragment(ConsultTopBar.ItemIndex.SECOND, brand);
		categoryButton = (RadioButton) view.findViewById(R.id.btn_consult_list);
		categoryButton.setText("产品类别");
		brandButton = (RadioButton) view.findViewById(R.id.rb_fans);
		brandButton.setText("公司品牌");
        // Built after both fragments are registered; FIRST shows the key_type 1 list at start.
        topBar = new ConsultTopBar(mActivity, view, pagerAdapter);
        topBar.setDefaultItem(ConsultTopBar.ItemIndex.FIRST);
        
        TextView checkButton = (TextView) view.findViewById(R.id.btn_mall_check);
        checkButton.setVisibility(View.VISIBLE);
        checkButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_mall_check:
			Intent intent = new Intent(getActivity() ,MeasureOneAty.class);
			Bundle b = new Bundle();
			// Passed under area_id, while fragment arguments use key_area_id.
			b.putInt("area_id", areaId);
			intent.putExtras(b);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch that reaches the root view, so none fall through to
		// views behind it.
		return true;
	}
}//end class
