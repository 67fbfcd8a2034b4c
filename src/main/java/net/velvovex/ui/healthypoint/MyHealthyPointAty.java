/*
 * Shows the user's healthy-point balance and point records, or a login prompt when no one is
 * logged in. onCreate binds the views through onSetup. The first onResume that finds a login
 * creates the record list and adapter, then requests the balance through MyPointsCallback and the
 * first page of records through loadRecords. Because of the loaded flag this happens once per
 * activity instance, including on return from the login screen.
 */
package net.velvovex.ui.healthypoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.PointRecordAdapter;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.PageQuery;
import net.velvovex.ui.user.LoginAty;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONObject;

/**
 * 类名：MyHealthyPointAty
 * 类描述：我的健康点界面
 */
public class MyHealthyPointAty extends BaseActivity implements View.OnClickListener {

    Context context = null;
    TextView pointText = null;
    long timestamp = 0;
    PullToRefreshListView refreshListView = null;
    PointRecordAdapter adapter = null;
    /**
     * Null until the first logged-in resume creates it together with the adapter.
     */
    List<JSONObject> records = null;
    private View loginView = null;
    private View unloginView = null;
    private Button loginButton = null;
    private ListView listView = null;
    /**
     * Set on the first logged-in resume so that the adapter, listeners and first requests are
     * created only once.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_point);
        context = this;
        onSetup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded && userInfo.isLoggedIn()) {
            loaded = true;
            loginView.setVisibility(View.VISIBLE);
            unloginView.setVisibility(View.GONE);
            records = new ArrayList<>();
            adapter = new PointRecordAdapter(context, records);
            HealthyPointProcessor hpp = new HealthyPointProcessor();
            hpp.setRequestType(HealthyPointProcessor.RequestType.GET_HEALTHY_POINT);
            hpp.setListener(new MyPointsCallback(this));
            hpp.execute();
            refreshListView.setPullLoadEnabled(false);
            refreshListView.setUpdatedLabelGone();
            listView.setAdapter(adapter);
            refreshListView.setOnRefreshListener(new MyPointsRefreshListener(this));
            listView.setOnItemClickListener(new MyPointsItemClickListener(this));
            PageQuery pageQuery = new PageQuery();
            // A default PageQuery asks for the first page; false makes loadRecords show the
            // loading dialog.
            loadRecords(pageQuery, false);
        } else if (!userInfo.isLoggedIn()) {
            loginView.setVisibility(View.GONE);
            unloginView.setVisibility(View.VISIBLE);
            loginButton.setOnClickListener(this);
        } else {
            loginView.setVisibility(View.VISIBLE);
            unloginView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onSetup() {
        super.onSetup();
        View root = this.findViewById(R.id.ll_actionbar_root);
        widget = root != null ? new ActionBarHelper(this) : null;
        widget.setTitle(R.string.healthy_point_my_point);
        pointText = (TextView) this.findViewById(R.id.tv_point);
        loginView = this.findViewById(R.id.login_view);
        unloginView = this.findViewById(R.id.unlogin_view);
        loginButton = (Button) this.findViewById(R.id.btn_login);
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.lv_point_record);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
    }

    /**
     * Requests one page of point records described by query. With refresh false the loading dialog
     * is shown, and with true it is not. MyPointsListCallback receives the same flag.
     */
    final void loadRecords(PageQuery query, boolean refresh) {
        if (!refresh) {
            loadingDialog.show();
        }

        HealthyPointProcessor hpp = new HealthyPointProcessor();
        hpp.setRequestType(HealthyPointProcessor.RequestType.GET_HEALTHY_POINT_RECORD);
        hpp.setPageInfo(query);
        hpp.setListener(new MyPointsListCallback(this, refresh));
        hpp.enablePaging();
        hpp.execute();
    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled. It opens LoginAty without finishing this screen, so
        // onResume runs again on return.
        switch (v.getId()) {
            case R.id.btn_login:
                Intent intent = new Intent(context, LoginAty.class);
                this.startActivity(intent);
                break;
        }
    }
}
