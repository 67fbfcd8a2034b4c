/*
 * Shows a paged news list for one category, whose id and name come from the launching intent.
 * onCreate builds the views through onSetup, wires the scroll, pull-refresh, item-click and reload
 * listeners, and then starts the first load. Each load goes through loadData, which sends a cached
 * MsgProcessor request carrying the shared paging state in query. NewsResponseCallback then writes
 * the result back into this activity's package-visible fields: items, query, the three flags and
 * the views.
 */
package net.velvovex.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.CnMsgAdapter;
import net.velvovex.api.MsgProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.PageQuery;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONObject;

/**
 * 大陆资讯Activity
 */
public class CNMsgAty extends BaseActivity {
	private static final String TAG = CNMsgAty.class.getSimpleName();

	/**
	 * Stays 0 when the intent carries no "catg_id" extra.
	 */
	private int catgId = 0;
	String catgName = "";
	Context context = null;
	PullToRefreshListView refreshListView = null;
	private ListView listView = null;
	CnMsgAdapter adapter = null;
	/**
	 * The same list instance is given to the adapter, so the callback edits it in place and then
	 * calls notifyDataSetChanged.
	 */
	List<JSONObject> items = null;
	/**
	 * Replaced on every refresh; the callback overwrites its cursor, page and pageSize after each
	 * successful response.
	 */
	PageQuery query;
	/**
	 * Set by LoadMoreListener before a page request and cleared in onSuccess, so only one
	 * load-more runs at a time.
	 */
	boolean loadingMore = false;
	boolean noMoreData = false;
	boolean showingEmpty = false;
	View emptyView = null;
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	private Button reloadButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_cn_msg);

		context = this;
		items = new ArrayList<JSONObject>();
		query = new PageQuery();

		Intent intent = getIntent();
		if (intent != null) {
			catgId = intent.getIntExtra("catg_id", 0);
			catgName = intent.getStringExtra("catg_name");
		}

		// Must run before the adapter and listeners are attached, because it assigns listView,
		// refreshListView and reloadButton.
		onSetup();
		adapter = new CnMsgAdapter(context, items);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new LoadMoreListener(this));
		refreshListView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnItemClickListener(new NewsItemClickListener(this));

		reloadButton.setOnClickListener(new ReloadClickListener(this));

		// Treated as a refresh, and with isDialog false the loading dialog is shown.
		loadData(true, false);
	}

	@Override
	protected final void onSetup() {
		super.onSetup();

		widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(
				this) : null;
		widget.setTitle(catgName);

		emptyView = findViewById(R.id.empty_view);
		reloadButton = (Button) findViewById(R.id.btn_reload);

		refreshListView = (PullToRefreshListView) findViewById(R.id.lv_cn_msg);
		listView = refreshListView.getRefreshableView();
		// Pull-up loading is turned off; the footer view and LoadMoreListener handle paging
		// instead.
		refreshListView.setPullLoadEnabled(false);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.footer_pull_up, null);
		footerText = (TextView) footerView
				.findViewById(R.id.tv_pull_up_footer);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pb_pull_up_footer);
		footerText.setText(getResources().getString(R.string.loading));
		footerView.setVisibility(View.GONE);
		// Added as non-selectable and kept hidden until a load-more starts.
		listView.addFooterView(footerView, null, false);
		listView.setDividerHeight(0);
	}

	/**
	 * A refresh resets paging and the no-more flag. isDialog true means the pull indicator already
	 * shows progress, so the dialog is skipped; the callback dismisses it only when isDialog is
	 * false.
	 */
	final void loadData(final boolean isRefresh, final boolean isDialog) {
		if (isRefresh) {
			query = new PageQuery();
			noMoreData = false;
			footerView.setVisibility(View.GONE);
			if (!isDialog)
				loadingDialog.show();
		}

		new MsgProcessor()
				.setRequestType(MsgProcessor.RequestType.GET_CN_NEWS)
				.setCatgId(catgId)
				.setPageInfo(query)
				.setListener(
						new NewsResponseCallback(this, isDialog, isRefresh))
				.enableCache().execute();
	}
}
