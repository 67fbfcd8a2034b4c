/*
 * Lists insurance companies fetched over the network: initView binds a MallItemAdapter to the
 * companies list, and loadCompanies shows the loading dialog and starts a MallProcessor request
 * whose callback receives this fragment. The refresh button, the only view given this click
 * listener, repeats the same request.
 */
package net.velvovex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.MallItemAdapter;
import net.velvovex.api.MallProcessor;
import net.velvovex.base.BaseFragment;

import org.json.JSONObject;

public class MallCompanyFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    ListView listView;

    MallItemAdapter adapter;

    Button refreshButton;

    View noNetworkView;

    /**
     * Shared by reference with the adapter created in initView; being package-private, it and the
     * other fields can be reached by classes in this package, such as the callback and item
     * listener that get this fragment.
     */
    List<JSONObject> companies = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_list, null);
        initView(view);
        // Called after initView, so the adapter, list and refresh button exist before the request
        // is started.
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

        adapter = new MallItemAdapter(mActivity, companies);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CompanyItemClickListener(this));
    }

    private void loadCompanies() {
        mLoadingDialog.show();
        new MallProcessor()
            .setRequestType(MallProcessor.RequestType.GET_INSURAN_COMPANY_LIST)
            .setListener(new MallCompanyCallback(this))
            .execute();
    }

    @Override
    public void onClick(View view) {
        loadCompanies();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With onTouch returning true, touches that no child handles are consumed by this root
        // view.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
