/*
 * Runs one combined search and shows up to four result sections: news, questions, products and
 * consultants. Pressing Enter in the search box calls search(), which hides every section, empties
 * the four row lists and sends a single SEARCH_ALL request. On success, each category with a
 * non-empty array is filled by showResult and given a more button by showMoreButton. Each
 * section's click handler reads the same row list its adapter shows, so positions match. The more
 * buttons open SearchSubAty with a category number and the last keyword whose request succeeded.
 */
package net.velvovex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import net.velvovex.api.HttpApi;
import net.velvovex.api.SearchProcess;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.InjectView;
import net.velvovex.config.ServerConfig;
import net.velvovex.ui.consult.ConsultDetailAty2;
import net.velvovex.ui.qa.QuestionDetailAty;
import net.velvovex.util.InputFilterUtils;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ViewUtils;
import net.velvovex.web.FavouriteImpl;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.AutoHeightListView;
import net.velvovex.widget.web.WebToConsultFlowBtn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局搜索
 */
public class SearchAty extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.btn_actionbar_left)
	private View backButton;
	@InjectView(R.id.btn_search_cancel)
	private View cancelButton;
	@InjectView(R.id.iv_cancel)
	View clearButton;
	@InjectView(R.id.et_search)
	EditText searchEdit;
	@InjectView(R.id.view_news)
	View newsView;
	@InjectView(R.id.view_qa)
	View qaView;
	@InjectView(R.id.view_product)
	View productView;
	@InjectView(R.id.view_consult)
	View consultView;
	@InjectView(R.id.lv_news)
	AutoHeightListView newsList;
	@InjectView(R.id.lv_qa)
	AutoHeightListView qaList;
	@InjectView(R.id.lv_product)
	AutoHeightListView productList;
	@InjectView(R.id.lv_consult)
	AutoHeightListView consultList;
	@InjectView(R.id.btn_news_more)
	TextView newsMore;
	@InjectView(R.id.btn_qa_more)
	TextView qaMore;
	@InjectView(R.id.btn_product_more)
	TextView productMore;
	@InjectView(R.id.btn_consult_more)
	TextView consultMore;

	CnMsgAdapter newsAdapter;
	QuestionListAdapter qaAdapter;
	InsuranceAdapter productAdapter;
	ConsultAdapter consultAdapter;
	List<JSONObject> newsItems;
	List<JSONObject> qaItems;
	List<JSONObject> productItems;
	List<JSONObject> consultItems;
	/**
	 * Updated only when a search succeeds, so the more buttons pass the last keyword whose request
	 * succeeded, not the text being edited.
	 */
	String searchContent = "";// 搜索内容

	/**
	 * 总数多于已显示的条数时显示“更多”按钮
	 */
	private static void showMoreButton(int total, List<JSONObject> list,
			TextView moreButton) {
		// Example: a total of 25 with 10 rows shown makes the button visible; a missing total
		// reads as 0 through optInt and hides it.
		if (list.size() < total) {
			moreButton.setVisibility(View.VISIBLE);
		} else {
			moreButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示一类搜索结果
	 */
	private static void showResult(JSONArray array, View section,
			AutoHeightListView listView, BaseAdapter adapter,
			List<JSONObject> list) {
		// The section is made visible before rows are added; rows are appended, so callers clear
		// the list first.
		section.setVisibility(View.VISIBLE);
		try {
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getJSONObject(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter.notifyDataSetChanged();
		// The ViewUtils calls run after the adapter is notified, so they act on the new rows.
		ViewUtils.fitListViewHeight(listView);
		ViewUtils.disableOverScroll((AbsListView) listView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_search);
		injectViews();
		initViews();

		// Each adapter gets the same list its click handler reads, so a tapped position indexes
		// the row shown.
		newsItems = new ArrayList<JSONObject>();
		newsAdapter = new CnMsgAdapter(this, newsItems);
		newsList.setAdapter(newsAdapter);

		qaItems = new ArrayList<JSONObject>();
		qaAdapter = new QuestionListAdapter(this, qaItems, null);
		qaList.setAdapter(qaAdapter);

		productItems = new ArrayList<JSONObject>();
		productAdapter = new InsuranceAdapter(this, productItems);
		productList.setAdapter(productAdapter);

		consultItems = new ArrayList<JSONObject>();
		consultAdapter = new ConsultAdapter(this, consultItems);
		consultList.setAdapter(consultAdapter);

		newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				JSONObject item = newsItems.get(position);
				String url = item.optString("cntt_url", "");
				// Relative URLs get siteBaseUrl prefixed. Anything starting with "http", including
				// https, is used as-is.
				if (!url.startsWith("http")) {
					url = ServerConfig.siteBaseUrl + url;
				}
				// The news row itself is handed to FavouriteImpl along with the web page.
				new WebHelper(SearchAty.this, getResources().getString(
						R.string.cn_msg_detail_name), url).setFavourite(
						new FavouriteImpl(1, item)).open();
			}
		});

		qaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 问题详情
				Intent intent = new Intent(SearchAty.this,
						QuestionDetailAty.class);
				// A missing QI is passed as 0.
				intent.putExtra("QI", qaItems.get(position).optLong("QI", 0L));
				startActivity(intent);
			}
		});

		productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				JSONObject item = productItems.get(position);
				// A missing area_id reads as 0. Only areas 1 and 2 open a page; any other value
				// ignores the tap.
				int areaId = item.optInt("area_id", 0);
				String title = item.optString("tit", "");
				FavouriteImpl favourite = new FavouriteImpl(2, item);
				if (areaId == 2) {
					new WebHelper(SearchAty.this, title,
							NetworkUtil.buildProductUrl(item.optString("cntt_url")))
							.enableBackWithWeb().setFavourite(favourite).open();
				} else if (areaId == 1) {
					// Area 1 pages also get a WebToConsultFlowBtn built from co_id and the title.
					new WebHelper(SearchAty.this, title,
							NetworkUtil.formatProductUrl(item.optString("cntt_url", "")))
							.enableBackWithWeb()
							.setDelegate(new WebToConsultFlowBtn(item.optInt("co_id", 0), title))
							.setFavourite(favourite).open();
				}
			}
		});

		consultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				JSONObject item = consultItems.get(position);
				Intent intent = new Intent(SearchAty.this,
						ConsultDetailAty2.class);
				// The consultant's user_id is sent as consult_id, 0 when missing, with
				// consult_area fixed at 2.
				intent.putExtra("consult_id", item.optLong("user_id", 0L));
				intent.putExtra("consult_area", 2);
				startActivity(intent);
			}
		});

	}

	/**
	 * Wires the listeners and hides all four sections until a search fills them; it must run after
	 * injectViews because it uses the injected views.
	 */
	protected final void initViews() {
		backButton.setOnClickListener(this);
		searchEdit.setFilters(InputFilterUtils.createLengthFilters(10));
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean result;
				switch (actionId) {
				// Only IME_NULL, which is what the Enter key sends, starts a search, once per key
				// press (on its down). Other actions return false so the default handling still runs.
				case EditorInfo.IME_NULL:
					if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
						search();
					}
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
				// The clear icon shows only while the box has text; the cancel button empties the
				// box, which hides it again through this watcher.
				clearButton.setVisibility(s.length() > 0 ? View.VISIBLE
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
		newsView.setVisibility(View.GONE);
		qaView.setVisibility(View.GONE);
		productView.setVisibility(View.GONE);
		consultView.setVisibility(View.GONE);
		newsList.setDividerHeight(0);
		qaList.setDividerHeight(0);
		productList.setDividerHeight(0);
		consultList.setDividerHeight(0);
		newsMore.setOnClickListener(this);
		qaMore.setOnClickListener(this);
		productMore.setOnClickListener(this);
		consultMore.setOnClickListener(this);
	}

	/**
	 * 搜索输入框中的内容
	 */
	private void search() {
		// The text is trimmed, so an empty or whitespace-only keyword does nothing.
		final String keyword = searchEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(keyword)) {
			((InputMethodManager) getSystemService("input_method"))
					.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			// Old results are hidden and their lists emptied before the request, so a failed
			// request leaves every section hidden.
			newsView.setVisibility(View.GONE);
			qaView.setVisibility(View.GONE);
			productView.setVisibility(View.GONE);
			consultView.setVisibility(View.GONE);
			newsItems.clear();
			qaItems.clear();
			productItems.clear();
			consultItems.clear();
			loadingDialog.show();
			new SearchProcess().setRequestType(SearchProcess.RequestType.SEARCH_ALL).setKeyword(keyword)
					.setListener(new BaseProcessor.RequestListener() {
						@Override
						public boolean onSuccess(JSONObject response) {
							loadingDialog.dismiss();
							searchContent = keyword;
							JSONArray newsArray = response.optJSONArray(HttpApi.KEY_NEWS);
							// A category that is missing from the response or empty keeps its
							// section hidden.
							if (newsArray != null && newsArray.length() > 0) {
								showResult(newsArray, newsView, newsList, newsAdapter, newsItems);
								showMoreButton(response.optInt(HttpApi.KEY_NEWS_TOTAL), newsItems, newsMore);
							}
							JSONArray qaArray = response.optJSONArray(HttpApi.KEY_QA);
							if (qaArray != null && qaArray.length() > 0) {
								showResult(qaArray, qaView, qaList, qaAdapter, qaItems);
								showMoreButton(response.optInt(HttpApi.KEY_QA_TOTAL), qaItems, qaMore);
							}
							JSONArray productArray = response.optJSONArray(HttpApi.KEY_PRODUCT);
							if (productArray != null && productArray.length() > 0) {
								showResult(productArray, productView, productList, productAdapter, productItems);
								showMoreButton(response.optInt(HttpApi.KEY_PRODUCT_TOTAL), productItems, productMore);
							}
							JSONArray consultArray = response.optJSONArray(HttpApi.KEY_CONSULT);
							if (consultArray != null && consultArray.length() > 0) {
								showResult(consultArray, consultView, consultList, consultAdapter, consultItems);
								showMoreButton(response.optInt(HttpApi.KEY_CONSULT_TOTAL), consultItems, consultMore);
							}
							// Returns true for every response, whichever sections had data.
							return true;
						}

						@Override
						public void onError(int errorType, String message) {
							// On failure only the dialog is closed; the sections stay hidden from
							// the reset above, and searchContent keeps its previous value.
							loadingDialog.dismiss();
						}
					}).execute();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_actionbar_left:
			onBackPressed();
			break;
		case R.id.btn_search_cancel:
			// Clearing the text does not clear the results already shown.
			searchEdit.setText("");
			break;
		// These type numbers must match SearchSubAty: 1 news, 2 questions, 3 products, 4
		// consultants.
		case R.id.btn_news_more:
			intent = new Intent(this, SearchSubAty.class);
			intent.putExtra("type", 1);
			intent.putExtra("search_content", searchContent);
			startActivity(intent);
			break;
		case R.id.btn_qa_more:
			intent = new Intent(this, SearchSubAty.class);
			intent.putExtra("type", 2);
			intent.putExtra("search_content", searchContent);
			startActivity(intent);
			break;
		case R.id.btn_product_more:
			intent = new Intent(this, SearchSubAty.class);
			intent.putExtra("type", 3);
			intent.putExtra("search_content", searchContent);
			startActivity(intent);
			break;
		case R.id.btn_consult_more:
			intent = new Intent(this, SearchSubAty.class);
			intent.putExtra("type", 4);
			intent.putExtra("search_content", searchContent);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
