/*
 * Shows one category of search results with paging. The category comes from the type extra (1
 * news, 2 questions, 3 products, 4 consultants), and the first keyword comes from search_content.
 * onCreate picks the adapter, the SearchProcess request and the id key for the type, then hands
 * them with the shared items list to a PageComponentInhanced, which runs the first load and later
 * load-more pages. A new search from the box rebuilds the request for the same type and reloads
 * from page one. Taps go to openItem, which opens a web page or detail screen according to the
 * type.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.CnMsgAdapter;
import net.velvovex.adapter.InsuranceAdapter;
import net.velvovex.adapter.search.ConsultAdapter;
import net.velvovex.adapter.question.QuestionListAdapter;
import net.velvovex.api.BaseProcessor;
import net.velvovex.api.SearchProcess;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.base.PageComponentInhanced;
import net.velvovex.bean.ShareInfo;
import net.velvovex.config.ServerConfig;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.ui.consult.ConsultDetailAty2;
import net.velvovex.ui.qa.QuestionDetailAty;
import net.velvovex.share.StoragePaths;
import net.velvovex.util.BitmapUtils;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.JsonUtils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.web.FavouriteImpl;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.AutoLoadListView;
import net.velvovex.widget.web.WebToConsultFlowBtn;

import org.json.JSONObject;

/**
 * 分类搜索结果页面
 */
public class SearchSubAty extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.btn_actionbar_left)
	private View backButton;
	@InjectView(R.id.btn_search_cancel)
	private View cancelButton;
	@InjectView(R.id.iv_cancel)
	View clearIcon;
	@InjectView(R.id.et_search)
	EditText searchEdit;
	@InjectView(R.id.tv_type)
	private TextView typeLabel;
	@InjectView(R.id.view_content)
	View contentView;
	@InjectView(R.id.lv_search_result)
	private AutoLoadListView listView;

	/**
	 * Rebuilt by search() for each new keyword and passed again to pageComponent.
	 */
	BaseProcessor request;
	BaseAdapter adapter;
	List<JSONObject> items;
	PageComponentInhanced pageComponent;
	/**
	 * Keyword used to build requests; it is set from the intent, then from the box on Enter.
	 */
	String searchContent = "";// 搜索内容
	/**
	 * 0 when the extra is missing, which matches no branch below.
	 */
	int type = 0;
	/**
	 * Passed as the component's idField; it stays empty for an unknown type, and the component
	 * stores that as null.
	 */
	private String idKey = "";

	/**
	 * 打开搜索结果中的一项
	 */
	private void openItem(int position) {
		// Decoded only for news and products when a picture URL exists, and recycled after the web
		// page is opened.
		Bitmap bitmap = null;
		if (type == 1) {
			JSONObject object = items.get(position);
			JsonUtils.format(object, "tit");
			String title = getResources().getString(R.string.cn_msg_detail_name);
			String url = object.optString("cntt_url", "");
			// Relative URLs get siteBaseUrl prefixed, the same as in SearchAty.
			if (!url.startsWith("http")) {
				url = ServerConfig.siteBaseUrl + url;
			}
			String appName = getResources().getString(R.string.app_name);
			String shareTitle = object.optString("tit", "");
			String picUrl = object.optString("pic_url", "");
			if (!TextUtils.isEmpty(picUrl)) {
				// The cache file name is IMAGE_CACHE_DIR plus the hashCode of picUrl, decoded at
				// 118x118. The bitmap is recycled once the page has been opened.
				bitmap = BitmapUtils.decodeFileScaled(StoragePaths.IMAGE_CACHE_DIR + picUrl.hashCode(), 118, 118);
			}
			ShareInfo info = new ShareInfo(appName, shareTitle, picUrl, bitmap);
			FavouriteImpl favourite = new FavouriteImpl(1, object);
			new WebHelper(this, title, url).setShareInfo(info).setFavourite(favourite).open();
			if (bitmap != null) {
				bitmap.recycle();
			}
		} else if (type == 2) {
			// 问题详情
			Intent intent = new Intent(this, QuestionDetailAty.class);
			intent.putExtra("QI", items.get(position).optLong("QI", 0L));
			startActivity(intent);
		} else if (type == 3) {
			JSONObject object = items.get(position);
			JsonUtils.format(object, "tit");
			JsonUtils.format(object, "intro");
			int areaId = object.optInt("area_id", 0);
			String url = "";
			// url stays empty for an area other than 1 or 2, and no page opens below.
			if (areaId == 2) {
				url = NetworkUtil.buildProductUrl(object.optString("cntt_url"));
			} else if (areaId == 1) {
				url = NetworkUtil.formatProductUrl(object.optString("cntt_url", ""));
			}
			int companyId = object.optInt("co_id", 0);
			// The company name for the share info comes from the local CompanyTable by area and
			// co_id; an empty result falls back to the fixed placeholder.
			String companyName = new CompanyTable(DatabaseManager.getInstance().getHelper(this))
					.getNameByAreaAndId(areaId, companyId);
			if (TextUtils.isEmpty(companyName)) {
				companyName = "示例公司";
			}
			String shareTitle = object.optString("tit");
			String picUrl = object.optString("pic_url");
			if (!TextUtils.isEmpty(picUrl)) {
				bitmap = BitmapUtils.decodeFileScaled(StoragePaths.IMAGE_CACHE_DIR + picUrl.hashCode(), 118, 118);
			}
			ShareInfo info = new ShareInfo(companyName, shareTitle, picUrl, bitmap);
			FavouriteImpl favourite = new FavouriteImpl(2, object);
			String title = object.optString("tit", "");
			// The page opens only for areas 1 and 2; area 1 also gets the consult button for
			// companyId.
			if (areaId == 2) {
				new WebHelper(this, title, url).enableBackWithWeb().setShareInfo(info).setFavourite(favourite).open();
			} else if (areaId == 1) {
				new WebHelper(this, title, url).enableBackWithWeb().setShareInfo(info)
						.setDelegate(new WebToConsultFlowBtn(companyId, title)).setFavourite(favourite).open();
			}
			if (bitmap != null) {
				bitmap.recycle();
			}
		} else if (type == 4) {
			JSONObject object = items.get(position);
			Intent intent = new Intent(this, ConsultDetailAty2.class);
			// The consultant's user_id becomes consult_id, 0 when missing, with consult_area fixed
			// at 2.
			intent.putExtra("consult_id", object.optLong("user_id", 0L));
			intent.putExtra("consult_area", 2);
			startActivity(intent);
		}
	}

	/**
	 * 按当前类型重新搜索
	 */
	private void search() {
		// The box is checked for text, but the request is built from searchContent, so callers
		// must set searchContent first.
		CharSequence sequence = searchEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(sequence)) {
			((InputMethodManager) getSystemService("input_method"))
					.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			if (type == 1) {
				request = new SearchProcess()
						.setRequestType(SearchProcess.RequestType.SEARCH_NEWS)
						.setKeyword(searchContent);
			} else if (type == 2) {
				request = new SearchProcess()
						.setRequestType(SearchProcess.RequestType.SEARCH_QA)
						.setKeyword(searchContent);
			} else if (type == 3) {
				request = new SearchProcess()
						.setRequestType(SearchProcess.RequestType.SEARCH_PRODUCT)
						.setKeyword(searchContent);
			} else if (type == 4) {
				request = new SearchProcess()
						.setRequestType(SearchProcess.RequestType.SEARCH_CONSULT)
						.setKeyword(searchContent);
			}
			// The new request is set before load(), which resets the page and replaces the rows
			// only when the new response parses.
			pageComponent.setRequest(request);
			loadingDialog.show();
			// Content is shown only if at least one row arrived; on failure it is hidden.
			pageComponent.load(new PageComponentInhanced.PageCallback() {
				@Override
				public void onSuccess() {
					loadingDialog.dismiss();
					if (items.size() > 0) {
						contentView.setVisibility(View.VISIBLE);
					} else {
						contentView.setVisibility(View.INVISIBLE);
					}
				}

				@Override
				public void onError(int error, String content) {
					loadingDialog.dismiss();
					contentView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_search_sub);
		injectViews();
		type = getIntent().getIntExtra("type", 0);
		// May be null when the extra is absent; TextUtils.isEmpty below treats null as empty, so
		// no first load starts.
		searchContent = getIntent().getStringExtra("search_content");

		backButton.setOnClickListener(this);
		searchEdit.setFilters(InputFilterUtils.createLengthFilters(10));
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean result;
				switch (actionId) {
				case EditorInfo.IME_NULL:
					// Enter calls this on its down and its up: one search per key press
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
						return true;
					}
					// Must be set before search(), which builds the request from this field.
					searchContent = v.getText().toString().trim();
					search();
					result = true;
					break;
				default:
					result = false;
					break;
				}
				return result;
			}
		});
		cancelButton.setOnClickListener(this);
		TextWatcher tw = new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE
						: View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		};
		searchEdit.addTextChangedListener(tw);

		switch (type) {
		case 1:
			typeLabel.setText(R.string.search_tab_news);
			break;
		case 2:
			typeLabel.setText(R.string.search_tab_qa);
			break;
		case 3:
			typeLabel.setText(R.string.search_tab_product);
			break;
		case 4:
			typeLabel.setText(R.string.search_tab_consult);
			break;
		default:
			break;
		}
		searchEdit.setText(searchContent);
		items = new ArrayList<JSONObject>();
		// Each branch sets the adapter, the request and the id key together: types 1 and 3 key on
		// id, type 2 on QI and type 4 on user_id.
		if (type == 1) {
			adapter = new CnMsgAdapter(SearchSubAty.this, items);
			request = new SearchProcess()
					.setRequestType(SearchProcess.RequestType.SEARCH_NEWS)
					.setKeyword(searchContent);
			idKey = "id";
		} else if (type == 2) {
			adapter = new QuestionListAdapter(SearchSubAty.this, items, null);
			request = new SearchProcess()
					.setRequestType(SearchProcess.RequestType.SEARCH_QA)
					.setKeyword(searchContent);
			idKey = "QI";
		} else if (type == 3) {
			adapter = new InsuranceAdapter(SearchSubAty.this, items);
			request = new SearchProcess()
					.setRequestType(SearchProcess.RequestType.SEARCH_PRODUCT)
					.setKeyword(searchContent);
			idKey = "id";
		} else if (type == 4) {
			adapter = new ConsultAdapter(SearchSubAty.this, items);
			request = new SearchProcess()
					.setRequestType(SearchProcess.RequestType.SEARCH_CONSULT)
					.setKeyword(searchContent);
			idKey = "user_id";
		}
		// No refresh layout is passed, so refresh indicators are skipped and setRefreshListener is
		// not used here.
		pageComponent = new PageComponentInhanced(this, null, listView,
				adapter, items, idKey);
		if (type == 3) {
			// Only product results set a filter field.
			pageComponent.setFilterField("area_id");
		}
		pageComponent.setRequest(request);
		if (!TextUtils.isEmpty(searchContent)) {
			loadingDialog.show();
			// Content stays hidden until the first page arrives.
			contentView.setVisibility(View.INVISIBLE);
			pageComponent.load(new PageComponentInhanced.PageCallback() {
				@Override
				public void onSuccess() {
					loadingDialog.dismiss();
					if (items.size() > 0) {
						contentView.setVisibility(View.VISIBLE);
					} else {
						contentView.setVisibility(View.INVISIBLE);
					}
				}

				@Override
				public void onError(int error, String content) {
					loadingDialog.dismiss();
					contentView.setVisibility(View.INVISIBLE);
				}
			});
		}
		// Load-more failures are ignored here; the component has already stepped the page index
		// back.
		pageComponent.setLoadListener(new PageComponentInhanced.PageCallback() {
			@Override
			public void onSuccess() {
				if (items.size() > 0) {
					contentView.setVisibility(View.VISIBLE);
				} else {
					contentView.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onError(int error, String content) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				openItem(position);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_actionbar_left:
			onBackPressed();
			break;
		case R.id.btn_search_cancel:
			// Only clears the box; the current results stay.
			searchEdit.setText("");
			break;
		default:
			break;
		}
	}

}
