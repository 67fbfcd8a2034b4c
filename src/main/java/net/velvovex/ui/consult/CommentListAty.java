/*
 * Lists a consultant's client comments page by page. onCreate reads the consultant id, builds the
 * list with a hidden footer and a scroll listener, and loads the first page with pageParams, while
 * loadComments hands each page object to a CommentListCallback. The loading and finished flags and
 * markFinished are package-private, so helper classes in this package can read and set them. When
 * an appeal on one of the comments reports success, onActivityResult marks that comment as in
 * progress and refreshes the list.
 */
package net.velvovex.ui.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.CommentListAdapter;
import net.velvovex.api.CommentProcessor;
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.PageQuery;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 顾问的客户评价列表；顾问查看自己的评价时可以申诉
 */
public class CommentListAty extends BaseActivity {

	Context context = null;

	// 顾问id
	private long consultId = -1L;

	ListView listView = null;
	View emptyView = null;
	View footerView = null;

	CommentListAdapter adapter = null;
	List<JSONObject> comments = new ArrayList<JSONObject>();

	PageQuery pageParams = new PageQuery();
	boolean loading = false;
	// 已加载到最后一页
	boolean finished = false;

	static void markFinished(CommentListAty aty) {
		aty.finished = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_comment_list);

		context = this;
		consultId = getIntent().getLongExtra("consult_id", -1L);
		onSetup();

		loadingDialog.show();
		// The dialog and the flag are set here only for the first page; loadComments sets neither.
		loading = true;
		loadComments(pageParams);
	}

	@Override
	protected final void onSetup() {
		super.onSetup();
		widget = (findViewById(R.id.ll_actionbar_root) != null) ? new ActionBarHelper(this) : null;
		widget.setTitle(R.string.comment_record);

		listView = (ListView) findViewById(R.id.lv_consult_comment);
		emptyView = findViewById(R.id.iv_no_comment);

		footerView = LayoutInflater.from(this).inflate(R.layout.footer_pull_up, null);
		footerView.setVisibility(View.GONE);
		// Added with isSelectable false, so taps on it are not list item clicks; it starts hidden.
		listView.addFooterView(footerView, null, false);

		// 顾问查看自己的评价时显示申诉入口
		boolean showAppeal = userInfo.isConsultant() && userInfo.getUserId() == consultId;
		adapter = new CommentListAdapter(this, comments, showAppeal);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CommentListScrollListener(this));
	}

	/**
	 * 加载一页评价
	 */
	final void loadComments(PageQuery page) {
		new CommentProcessor().setRequestType(CommentProcessor.CommentRequestType.GET_COMMENT_LIST).setUserId(consultId).setPageInfo(page).setListener(new CommentListCallback(this, page)).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 申诉提交成功：该评价改为处理中
		if (requestCode == 100 && resultCode == 101 && data != null) {
			int id = data.getIntExtra("id", 0);
			for (int i = 0; i < comments.size(); i++) {
				if (comments.get(i).optInt("id", 0) == id) {
					try {
						comments.get(i).put("appeal_state", 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
