/*
 * Lets the user choose exactly two products for a side-by-side comparison, starting from a default
 * product. onCreate reads the default product JSON saved under "select_product" in the app
 * preferences. It shows that product's title, icon and insurer name, the insurer being looked up
 * in CompanyTable by "co_id", and pre-selects it. It then parses the "type" intent extra and, only
 * when its id matches the default product, requests a product list through MallProcessor for each
 * nonzero category id in "catg". The compare button needs two selected names and opens a web page
 * with both names in the query.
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
import net.velvovex.base.BaseActivity;
import net.velvovex.bean.PageBean;
import net.velvovex.config.ServerConfig;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.util.ImageOptions;
import net.velvovex.util.Logger;
import net.velvovex.util.ToastUtil;
import net.velvovex.util.NetworkUtil;
import net.velvovex.util.ViewUtils;
import net.velvovex.web.WebHelper;
import net.velvovex.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品对比
 */
public class InsCompareAty extends BaseActivity implements View.OnClickListener {

    private RelativeLayout defaultSelectedLayout;
    private RoundImageView picView;
    private TextView nameView;
    private TextView companyView;
    private ImageView selectedIcon;

    ListView compareListView;
    ProductCompareAdapter<JSONObject> productAdapter;
    /**
     * The list handed to ProductCompareAdapter in initViews; removeDefaultProduct edits it in
     * place.
     */
    List<JSONObject> products = new ArrayList<>();

    /**
     * Product names chosen for comparison; onClick keeps its size at no more than two.
     */
    private List<String> selectedNames = null;
    int productId = 0;
    private String productName = "";

    // 从对比列表中移除默认产品
    static void removeDefaultProduct(InsCompareAty aty) {
        // After a removal, i is stepped back so the element that shifted into slot i is checked
        // too. For example, ids [5,5,7] with productId 5: both 5s are removed and [7] remains.
        for (int i = 0; i < aty.products.size(); i++) {
            if (aty.products.get(i).optInt("id", 0) == aty.productId) {
                aty.products.remove(i);
                i--;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_mall_product_compare);

        initViews();

        // Created after initViews, so no click can reach onClick before this list exists.
        selectedNames = new ArrayList<>();

        //获取产品信息
        String productJson = AppManager.getInstance().getPrefs().getString("select_product", "{}");
        // The product saved under "select_product" when it was opened from the list is the
        // default product.
        try {//获取保险产品的基本信息（picUrl，name，companyName）
            // When nothing was saved, "{}" parses to an empty object and every optX call returns
            // its default, so productId stays 0.
            JSONObject jsonObject = new JSONObject(productJson);

            nameView.setText(jsonObject.optString("tit", ""));
            productId = jsonObject.optInt("id", 0);
            productName = jsonObject.optString("cntt_nm", "");
            // The default product starts selected, so the list begins with one entry.
            selectedNames.add(productName);

            //设置保险产品图标
            Logger.log(pageName, "pic_url: " + jsonObject.optString("pic_url", ""));
            // The picture URL is resolved together with the app token before the image is loaded
            // into the rounded view.
            ImageLoader.getInstance().displayImage(
                    NetworkUtil.resolveUrl(jsonObject.optString("pic_url", ""), AppManager.getApp().getAppBean()
                            .getToken()), picView, ImageOptions.Defaults.cnMsgRounded, null);

            //设置保险公司名称
            JSONObject companyJson = new CompanyTable(DatabaseManager.getInstance().getHelper(this))
                    .queryFirst("id=?", new String[]{jsonObject.optString("co_id", "")});
            // queryFirst can return null when no company row matches co_id; the company text is
            // then left unchanged.
            if (null != companyJson) {
                companyView.setText(companyJson.optString("nm"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String type = getIntent().getStringExtra("type");
        try {
            JSONObject jsonObject = new JSONObject(type);
            // A different id means the extra describes another product, so the user is told to
            // re-enter and no list requests are sent.
            if (jsonObject.optInt("id") != productId) {
                ToastUtil.show("请重新进入产品详情");
                return;
            }
            //获取为该产品推荐产品的险种
            JSONArray jsonArray = jsonObject.getJSONArray("catg");
            //根据险种id获取险种下面的产品列表（产品名，保险公司）
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry goes through toString before parseInt, so both numbers and numeric
                // strings are accepted; an entry of 0 is skipped.
                int categry = Integer.parseInt(jsonArray.get(i).toString());
                if (categry != 0) {
                    loadingDialog.show();
                    // A new list for each category, separate from the products field, is handed to
                    // ProductListCallback together with the company table.
                    List<JSONObject> products = new ArrayList<>();
                    CompanyTable companyDao = new CompanyTable(DatabaseManager.getInstance().getHelper(this));
                    new MallProcessor()
                            .setRequestType(MallProcessor.RequestType.GET_INSURANCE_LIST_CATEGORY)
                            .setTargetId(categry)
                            .setPage(new PageBean())
                            .setCallback(new ProductListCallback(this, companyDao, products))
                            .execute();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected final void initViews() {
        ((LinearLayout) findViewById(R.id.btn_actionbar_left)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.btn_go_compare)).setOnClickListener(this);
        defaultSelectedLayout = (RelativeLayout) findViewById(R.id.btn_default_selected);
        defaultSelectedLayout.setOnClickListener(this);
        picView = (RoundImageView) findViewById(R.id.iv_pic);
        nameView = (TextView) findViewById(R.id.txt_name);
        companyView = (TextView) findViewById(R.id.txt_company);
        selectedIcon = (ImageView) findViewById(R.id.iv_selected);
        compareListView = (ListView) findViewById(R.id.lv_product_compare);
        // A divider height of 0 removes the gap between rows.
        compareListView.setDividerHeight(0);
        productAdapter = new ProductCompareAdapter<>(this, products);
        compareListView.setAdapter(productAdapter);
        // Sizes the ListView to its rows, computed here while products may still be empty.
        ViewUtils.fitListViewHeight(compareListView);
        ViewUtils.disableOverScroll(compareListView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_actionbar_left:
                finish();
                break;
            case R.id.btn_default_selected://点击默认产品
                // A tap toggles the default product: if it is selected it is removed, otherwise it
                // is added while fewer than two names are chosen.
                if (selectedNames.contains(productName)) {//已选择
                    selectedIcon.setImageResource(R.drawable.ic_radiobtn_unchecked);
                    selectedNames.remove(productName);
                } else {//未选择
                    // For example, with the default deselected and one other product chosen, size
                    // is 1, so the default can be selected again.
                    if (selectedNames.size() < 2) {//选择的产品没有达到上限
                        selectedIcon.setImageResource(R.drawable.ic_radiobtn_checked);
                        selectedNames.add(productName);
                    } else {
                        ToastUtil.show(R.string.product_select_two);
                    }
                }
                break;
            case R.id.btn_go_compare:
                // Exactly two names are needed; one or zero only shows a toast.
                if (selectedNames.size() == 2) {
                    HashMap<String, String> map = new HashMap<>();
                    // The analytics event records both chosen names, joined with "-".
                    map.put("cn_insure_compare", "大陆选保险-产品对比-" + selectedNames.get(0).toString() + "-" + selectedNames.get(1).toString());
                    MobclickAgent.onEvent(this, "cn_insure_compare", map);
                    // Uri.encode escapes each name for use in the query, so a name containing
                    // spaces or "&" cannot break the sp and dp parameters.
                    String url01 = ServerConfig.siteBaseUrl + "product/html/compare.html?sp=" + Uri.encode(selectedNames.get(0).toString()) +
                            "&dp=" + Uri.encode(selectedNames.get(1).toString());
                    new WebHelper(this, "产品对比", url01)
                            .enableBackWithWeb()
                            .open();
                } else {
                    ToastUtil.show("筛选不符合条件");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the same list object, not a copy, so changes made through it alter the selection
     * onClick checks.
     */
    public final List<String> getSelectedNames() {
        return selectedNames;
    }
}
