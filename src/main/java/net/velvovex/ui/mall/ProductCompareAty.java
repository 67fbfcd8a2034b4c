/*
 * Screen for picking two products to compare. onCreate reads the product last opened from the list
 * out of the select_product preference and shows its title, picture and company. It also starts
 * one category query per id in the intent's type extra. ProductCompareCallback fills products from
 * those queries and drops the stored product. The compare button opens a web comparison page only
 * when selectedNames holds exactly two cntt_nm values.
 */
package net.velvovex.ui.mall;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.velvovex.AppManager;
import net.velvovex.R;
import net.velvovex.adapter.ProductCompareAdapter;
import net.velvovex.api.MallProcessor;
import net.velvovex.bean.PageQuery;
import net.velvovex.base.BaseActivity;
import net.velvovex.config.ServerConfig;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.CompanyTable;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.ViewUtils;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCompareAty extends BaseActivity implements
		android.view.View.OnClickListener {
	private RoundImageView picView;
	private TextView nameView;
	private TextView companyView;
	ListView compareList;
	ProductCompareAdapter<JSONObject> adapter;
	private RelativeLayout defaultSelectedLayout;
	private ImageView selectedIcon;
	private PageQuery productBean;
	/**
	 * Backing list of the adapter; ProductCompareCallback merges into it and then calls
	 * notifyDataSetChanged.
	 */
	List<JSONObject> products = new ArrayList<JSONObject>();
	/**
	 * cntt_nm values picked for comparison; onCreate adds the stored product's value first.
	 */
	private List<String> selectedNames = null;
	/**
	 * Id of the stored product; removeSelectedProduct keeps it out of the candidate list.
	 */
	int selectedId = 0;
	private String selectedName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_mall_product_compare);

		productBean = new PageQuery();

		onSetup();

		selectedNames = new ArrayList<String>();
		// MallInsuItemClickListener saves the tapped item's JSON here. With nothing saved, "{}"
		// gives an empty title, id 0 and an empty cntt_nm, which is still added to selectedNames.
		String infoStr = AppManager.getInstance().getPrefs()
				.getString("select_product", "{}");
		try {
			JSONObject info = new JSONObject(infoStr);
			nameView.setText(info.optString("tit", ""));
			selectedId = info.optInt("id", 0);
			selectedName = info.optString("cntt_nm", "");
			selectedNames.add(selectedName);
			Logger.log(pageName, "pic_url: " + info.optString("pic_url", ""));
			String picPath = NetworkUtil.resolveUrl(
					info.optString("pic_url", ""), AppManager.getApp().getAppBean()
							.getToken());
			ImageLoader.getInstance().displayImage(picPath, picView,
					ImageOptions.Defaults.cnMsgRounded, null);
			// The company name comes from the local company table by co_id; when no row matches,
			// the company text is left as it is.
			CompanyTable mCompanyDao = new CompanyTable(
					new AppDatabaseHelper(this));
			JSONObject com = mCompanyDao.queryFirst("id=?",
					new String[] { info.optString("co_id", "") });
			if (com != null)
				companyView.setText(com.optString("nm"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The extra holds a JSON object whose catg array lists category ids; {"catg":[3,5]} starts
		// two queries.
		String type = getIntent().getStringExtra("type");
		JSONArray ct;
		try {
			ct = new JSONObject(type).getJSONArray("catg");
			for (int i = 0; i < ct.length(); i++) {
				int id = Integer.parseInt(ct.get(i).toString());
				// Each category gets its own PageQuery, so cursor and page written by one response
				// are sent only with that category's requests.
				loadCompareCategory(new PageQuery(), id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected final void onSetup() {

		((LinearLayout) findViewById(R.id.btn_actionbar_left))
				.setOnClickListener(this);

		((LinearLayout) findViewById(R.id.btn_go_compare))
				.setOnClickListener(this);

		defaultSelectedLayout = (RelativeLayout) findViewById(R.id.btn_default_selected);
		defaultSelectedLayout.setOnClickListener(this);

		picView = (RoundImageView) findViewById(R.id.iv_pic);
		nameView = (TextView) findViewById(R.id.txt_name);
		companyView = (TextView) findViewById(R.id.txt_company);

		selectedIcon = (ImageView) findViewById(R.id.iv_selected);

		compareList = (ListView) findViewById(R.id.lv_product_compare);
		compareList.setDividerHeight(0);
		adapter = new ProductCompareAdapter<JSONObject>(this, products);
		compareList.setAdapter(adapter);

		ViewUtils.fitListViewHeight(compareList);
		ViewUtils.disableOverScroll(compareList);

	}

	/**
	 * 加载产品比较分类
	 */
	final void loadCompareCategory(PageQuery productQuery, final int payId) {
		// Shown for every query, including each follow-up page; the callback dismisses it when it
		// is showing.
		loadingDialog.show();
		// Each request gets a fresh resultList, so its callback merges only its own page.
		// productQuery is passed through, so the cursor and page from one response go with the
		// next request.
		final List<JSONObject> resultList = new ArrayList<JSONObject>();

		final CompanyTable dao = new CompanyTable(new AppDatabaseHelper(this));

		MallProcessor processor = new MallProcessor();
		processor
				.setRequestType(MallProcessor.RequestType.GET_INSURANCE_LIST_CATEGORY)
				.setTargetId(payId).setPageInfo(productQuery)
				.setListener(new ProductCompareCallback(this, productQuery, dao,
						resultList, payId)).enableCache().execute();
	}

	/**
	 * Removes every entry whose id equals selectedId. i steps back after a removal so the element
	 * shifted into slot i is checked too: ids [7,7,9] with selectedId 7 leave [9].
	 */
	void removeSelectedProduct() {
		for (int i = 0; i < products.size(); i++) {
			if (products.get(i).optInt("id", 0) == selectedId) {
				products.remove(i);
				i--;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_actionbar_left:
			finish();
			break;
		case R.id.btn_go_compare: {
			// Both names are URL-encoded as the sp and dp parameters of the compare page.
			if (selectedNames.size() == 2) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("cn_insure_compare",
						"大陆选保险-产品对比-" + selectedNames.get(0).toString() + "-"
								+ selectedNames.get(1).toString());
				MobclickAgent.onEvent(ProductCompareAty.this, "cn_insure_compare",
						map);
				String url = ServerConfig.siteBaseUrl
						+ "product/html/compare.html?sp="
						+ Uri.encode(selectedNames.get(0).toString()) + "&dp="
						+ Uri.encode(selectedNames.get(1).toString());
				new WebHelper(ProductCompareAty.this, "产品对比", url)
						.enableBackWithWeb().open();
			} else {
				ToastUtil.show(ProductCompareAty.this, "筛选不符合条件");
			}
			break;
		}
		case R.id.btn_default_selected:
			// Toggles the stored product in or out of the selection; it goes back in only while
			// fewer than two names are selected.
			if (selectedNames.contains(selectedName)) {
				selectedIcon.setImageResource(R.drawable.ic_radiobtn_unchecked);
				selectedNames.remove(selectedName);
			} else if (selectedNames.size() < 2) {
				selectedIcon.setImageResource(R.drawable.ic_radiobtn_checked);
				selectedNames.add(selectedName);
			} else {
				ToastUtil.show(ProductCompareAty.this, R.string.product_select_two);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Returns the field itself, so changes a caller makes are seen by the compare button.
	 */
	public final List<String> getSelectedNames() {
		return this.selectedNames;
	}
}
