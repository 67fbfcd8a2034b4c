/*
 * Opens the web detail page of a tapped product and logs a MobclickAgent event with its title,
 * defaulting to an empty title. It then saves the product's whole JSON in preferences under
 * "select_product" for product comparison, replacing any earlier one.
 */
package net.velvovex.ui.mall;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import net.velvovex.AppManager;
import net.velvovex.util.NetworkUtil;
import net.velvovex.web.WebHelper;

import org.json.JSONObject;

/**
 * 打开点中产品的详情页，并记下该产品供产品对比使用
 */
final class InsItemClickListener implements AdapterView.OnItemClickListener {
    final MallInsListAty aty;

    InsItemClickListener(MallInsListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes aty.items directly, which holds only while the list has no header rows
        // ahead of the products.
        JSONObject product = aty.items.get(position);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("insure_read_news", "大陆保险商城-文章-" + product.optString("tit", ""));
        MobclickAgent.onEvent(aty, "cn_insure_title", map);
        new WebHelper(aty, null, NetworkUtil.buildProductUrl(product.optString("cntt_nm"))).enableBackWithWeb().open();
        AppManager.getInstance().getPrefs().putString("select_product", product.toString());
    }
}
