/*
 * Shows the list of insurance companies. onCreateView inflates the mall list layout, and initView
 * binds the ListView to an InsuListAdapter over the companies list. loadCompanies then shows the
 * loading dialog and sends a company list request through MallProcessor with CompanyListCallback.
 * The refresh button is the only view that uses this class as its click listener, so a click
 * repeats the request. Analytics page timing follows hidden changes, and the root view consumes
 * touches.
 */
package net.velvovex.ui.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.InsuListAdapter;
import net.velvovex.api.MallProcessor;
import net.velvovex.base.BaseFragment;

import org.json.JSONObject;

/**
 * 保险公司列表
 */
public class MallCompanyFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    View noNetworkView = null;
    Button refreshButton = null;
    ListView listView;
    InsuListAdapter adapter = null;
    List<JSONObject> companies = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_list, null);
        initView(view);
        // initView runs first, so the list, adapter and refresh button exist before the request
        // goes out.
        loadCompanies();
        return view;
    }

    @Override
    protected void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_mall_list);
        listView.setDividerHeight(0);
        noNetworkView = view.findViewById(R.id.ll_no_network);
        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(this);

        // The adapter is built over the companies field, which is the list the callback is
        // constructed beside through this fragment.
        adapter = new InsuListAdapter(mActivity, companies, 2);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CompanyItemClickListener(this));
    }

    private void loadCompanies() {
        // Each call shows the dialog and sends a new request, both on first load and on every
        // refresh click.
        mLoadingDialog.show();
        new MallProcessor()
                .setRequestType(MallProcessor.RequestType.GET_INSURAN_COMPANY_LIST)
                .setCallback(new CompanyListCallback(this))
                .execute();
    }

    @Override
    public void onClick(View v) {
        // Only refreshButton registers this listener, so any click here retries the company
        // request.
        loadCompanies();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Analytics are paired with visibility: showing starts the TAG page and hiding ends it.
        if (!hidden) {
            MobclickAgent.onPageStart(TAG);
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Returning true in onTouch means touches left unhandled by the children stop at this root
        // view.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
