/*
 * Shows insurance product categories in the same pattern as the company list. onCreateView
 * inflates the mall list layout, and initView binds a MallItemAdapter over catgs and sets the item
 * click and refresh handlers. loadCategories then shows the loading dialog and requests the
 * categories through MallProcessor with CatgListCallback. The refresh button retries that request,
 * analytics page timing follows hidden changes, and the root view consumes touches.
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
import net.velvovex.adapter.MallItemAdapter;
import net.velvovex.api.MallProcessor;
import net.velvovex.base.BaseFragment;

import org.json.JSONObject;

/**
 * 保险产品列表（类别）
 */
public class MallInsFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * This public static key for the category name field can be read by other classes without an
     * instance.
     */
    public static String CATG_NAME_KEY = "catg_nm";

    View noNetworkView = null;
    Button refreshButton = null;
    ListView listView;

    /**
     * This per-instance key names the category id field.
     */
    String catgIdKey = "catg_id";

    MallItemAdapter adapter = null;
    List<JSONObject> catgs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_list, null);
        initView(view);
        // Called after initView, so the adapter, list and refresh button exist before the request
        // is sent.
        loadCategories();
        return view;
    }

    @Override
    protected void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_mall_list);
        noNetworkView = view.findViewById(R.id.ll_no_network);


        listView.setDividerHeight(0);
        // catgs is created empty at field initialisation and is handed to the adapter here.
        adapter = new MallItemAdapter(mActivity, catgs, 1);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CatgItemClickListener(this));


        refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        // This is the only view that uses the fragment as its click listener, which is why onClick
        // can ignore the view and just reload.
        refreshButton.setOnClickListener(this);
    }

    private void loadCategories() {
        mLoadingDialog.show();
        new MallProcessor()
                .setRequestType(MallProcessor.RequestType.GET_CN_INS_CATGS)
                .setCallback(new CatgListCallback(MallInsFragment.this))
                .execute();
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
    public void onClick(View v) {
        loadCategories();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Returning true in onTouch makes the root view consume touches its children did not
        // handle.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
