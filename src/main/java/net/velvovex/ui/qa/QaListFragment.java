package net.velvovex.ui.qa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fendalia.PullToRefreshBase;
import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.qa.factory.QaAdapterFactory;
import net.velvovex.api.QaProcessor;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.base.ListLoader;

import org.json.JSONObject;

/**
 * A single Q&A list page. Its RequestType comes from the "request" argument, so arguments must be
 * set before the view is created.
 */
public class QaListFragment extends BaseFragment {

	@InjectView(R.id.pull_lv_qa)
	private PullToRefreshListView pullListView;

	ListView listView;
	BaseAdapter adapter;
	List<JSONObject> items = new ArrayList<JSONObject>();
	ListLoader pageComponent;
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				// Lists can depend on the logged-in user, so a login restarts from the first page.
				if ("net.velvovex.login".equals(action)) {
					loadFirstPage();
				}
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View contentView = inflater.inflate(R.layout.fragment_qa_list, null);
		autoInjectAllView(contentView);
		Bundle bundle = getArguments();
		listView = pullListView.getRefreshableView();
		listView.setDividerHeight(0);
		// The same "request" argument picks both the row adapter and the request sent.
		requestType = (QaProcessor.RequestType) bundle.getSerializable("request");
		adapter = QaAdapterFactory.create(mActivity, requestType, items);
		listView.setAdapter(adapter);
		// "QI" is the item key that the click handler also reads to open a question.
		pageComponent = new net.velvovex.base.ListLoader(mActivity, pullListView, items, "QI");

		QaProcessor.RequestType type = (QaProcessor.RequestType) bundle.getSerializable("request");
		pageComponent.setApi(new QaProcessor().setRequestType(type));
		mActivity.registerReceiver(this.loginReceiver, new IntentFilter("net.velvovex.login"));

		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				loadFirstPage();
			}
		});
		// Load-more by scrolling to the end. It is turned off when the request ends, on success and
		// error alike.
		pageComponent.bindScrollLoad(new ListLoader.LoadCallback() {

			@Override
			public void onError(int errorCode, String error) {
				pullListView.setLoadingMoreEnable(false);

			}

			@Override
			public void onSuccess() {
				pullListView.setLoadingMoreEnable(false);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header rows, so a position is the item's index.
				JSONObject item = items.get(position - listView.getHeaderViewsCount());
				// An item without "QI" opens the detail screen with id 0.
				long questionId = item.optLong("QI", 0);
				Bundle bundle = new Bundle();
				bundle.putLong("QI", questionId);
				Intent intent = new Intent(mActivity, QuestionDetailAty.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		loadFirstPage();
		return contentView;
	}

	private void loadFirstPage() {
		// Passing true requests the first page. The callback given here does nothing.
		pageComponent.loadData(true, new ListLoader.LoadCallback() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onError(int errorCode, String error) {

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mActivity.unregisterReceiver(this.loginReceiver);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Consuming every touch on the root keeps touches from reaching views under this page.
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	QaProcessor.RequestType requestType;
}
