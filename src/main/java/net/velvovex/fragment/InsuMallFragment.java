/*
 * Hosts a two-tab mall screen: initView builds the action bar, registers a product fragment and a
 * company fragment with a FragmentSwitcher under the child fragment manager, and hands that
 * switcher to a ConsultTopBar that starts on the FIRST tab. The two radio buttons of the reused
 * consult layout are relabelled for the tabs, and the check button starts MeasureOneAty. onResume
 * writes the getCn() value of the user's city info into the left action-bar text, which relies on
 * initView having bound that view during onCreateView.
 */
package net.velvovex.fragment;

import android.content.Context;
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
import net.velvovex.widget.ActionBarView;
import net.velvovex.widget.ConsultTopBar;
import net.velvovex.widget.FragmentSwitcher;

public class InsuMallFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener  {
    private Context activity = null;
    protected ActionBarView actionBar ;
    private FragmentSwitcher pagerAdapter = null;

    private ConsultTopBar topBar = null;

    private RadioButton categoryButton;
    private RadioButton brandButton;
    private TextView actionBarLeftText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_cn_consult, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume after onCreateView, so actionBarLeftText is already bound; the text
        // is set even though initView left the view GONE.
        actionBarLeftText.setText(mUserInfo.getCityInfo().getCn());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        actionBar = getSimpleActionBar(view);
        actionBar.setTitle("保险商城");

        actionBar.setLeftClickListener((View.OnClickListener) null);
        actionBar.setRightClickListener(new InsuClickListener(this));

        // The child fragment manager ties both tab fragments to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new FragmentSwitcher(getChildFragmentManager());
        pagerAdapter.putFragment(ConsultTopBar.ItemIndex.FIRST, new MallProductFragment());
        pagerAdapter.putFragment(ConsultTopBar.ItemIndex.SECOND, new MallCompanyFragment());

        categoryButton = (RadioButton) view.findViewById(R.id.btn_consult_list);
        categoryButton.setText("产品类别");

        brandButton = (RadioButton) view.findViewById(R.id.rb_fans);
        brandButton.setText("公司品牌");

        // Receives the inflated view and the switcher filled above, so both fragments are
        // registered before the top bar is built; setDefaultItem then selects FIRST, the key
        // holding MallProductFragment.
        topBar =  new ConsultTopBar(mActivity, view, pagerAdapter);
        topBar.setDefaultItem(ConsultTopBar.ItemIndex.FIRST);

        actionBarLeftText = (TextView) view.findViewById(R.id.tv_actionbar_left);
        actionBarLeftText.setVisibility(View.GONE);

        TextView checkButton = (TextView) view.findViewById(R.id.btn_mall_check);
        checkButton.setVisibility(View.VISIBLE);
        checkButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mall_check:
                startActivity(new Intent(mActivity, MeasureOneAty.class));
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
        // Set before super.onViewCreated; because onTouch returns true, touches that no child view
        // handles stop at this root view instead of reaching views behind it.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
