/*
 * Builds the insurance mall screen: an action bar, a two-tab pager with a product-category list
 * and a company-brand list, and a check button that opens MeasureOneAty. onCreateView inflates the
 * shared consult layout and passes it to initView. initView sets up the action bar, fills the
 * pager adapter before ConsultTopBar receives it, relabels the layout's two radio buttons and
 * selects the first tab. The root view consumes touches that reach it.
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
import net.velvovex.ui.consult.ConsultTopBar;
import net.velvovex.ui.mall.measure.MeasureOneAty;
import net.velvovex.widget.ConsultPagerAdapter;

/**
 * 保险商城
 */
public class InsuMallFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    private RadioButton categoryRadio;
    private RadioButton companyRadio;
    private ConsultPagerAdapter tabAdapter = null;
    private ConsultTopBar topBar = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The consult layout is reused here, and initView relabels its radio buttons and reveals
        // its btn_mall_check view. Because it is inflated with a null parent, no container layout
        // params are applied to the root.
        View view = inflater.inflate(R.layout.fragment_cn_consult, null);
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
        mFragmentActionBar = getFragmentActionBar(view);
        mFragmentActionBar.setTitle("保险商城");
        mFragmentActionBar.setLeftClickListener(new MallLeftClickListener(this));
        // The right button is made visible but gets no icon and empty text, so it holds its slot
        // while showing nothing, and its clicks go to MallRightClickListener.
        mFragmentActionBar.showRightButton(true);
        mFragmentActionBar.hideRightIcon();
        mFragmentActionBar.setRightText("");
        mFragmentActionBar.setRightClickListener(new MallRightClickListener(this));


        // Both tab fragments are added before ConsultTopBar is built with this adapter, so the bar
        // gets a full adapter. The child fragment manager ties them to this fragment.
        tabAdapter = new ConsultPagerAdapter(getChildFragmentManager());
        tabAdapter.addFragment(ConsultTopBar.ItemIndex.FIRST, new MallInsFragment());
        tabAdapter.addFragment(ConsultTopBar.ItemIndex.SECOND, new MallCompanyFragment());

        // These ids belong to the consult layout, so the two buttons take the mall tab labels
        // instead of their own.
        categoryRadio = (RadioButton) view.findViewById(R.id.btn_consult_list);
        categoryRadio.setText("产品类别");
        companyRadio = (RadioButton) view.findViewById(R.id.rb_fans);
        companyRadio.setText("公司品牌");

        topBar = new ConsultTopBar(mActivity, view, tabAdapter);
        topBar.setDefaultItem(ConsultTopBar.ItemIndex.FIRST);
        TextView tv = (TextView) view.findViewById(R.id.btn_mall_check);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the check button's id is handled, and any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_mall_check: {
                final Intent i = new Intent(mActivity, MeasureOneAty.class);
                startActivity(i);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This fragment is the root's touch listener, and onTouch returns true, so touches the
        // children leave unhandled stop here and do not reach views behind the fragment.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
