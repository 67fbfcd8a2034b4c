/*
 * Builds the filter bar of a product list and keeps what is chosen in it. The constructor makes
 * one popup per option: the company list from the local table first, then each server option in
 * order. For each it records the name, the adapter and a -99 selection at the same index. Popup
 * listeners report picks back to select, which stores the row id, relabels the button and reloads
 * the list; the list then reads getCompanyId and getOptions to build its query.
 */
package net.velvovex.ui.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.SimpleSpinnerAdapter2;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.widget.DropDownPopup2;
import net.velvovex.widget.Filter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类产品列表的筛选栏：第一项为保险公司(本地公司表的大陆公司)，其后为筛选接口返回的各项
 * ({opt_id, opt_nm, item:[{model_id, model_txt}]})。每项第一行为"不限"(-99)，选中后按条件重新加载列表
 */
final class InsListFilter {
    final MallInsListAty aty;
    final Filter filterBar;
    final JSONArray options;
    /**
     * names, adapters and selected share the buttons' index order: index 0 is the company and
     * index i is options[i - 1].
     */
    final List<String> names = new ArrayList<String>();
    final List<SimpleSpinnerAdapter2> adapters = new ArrayList<SimpleSpinnerAdapter2>();
    /**
     * 各项选中的 model_id，与筛选栏同序
     */
    final long[] selected;

    InsListFilter(MallInsListAty aty, JSONArray options) {
        this.aty = aty;
        this.options = options;
        filterBar = (Filter) aty.findViewById(R.id.filter);
        // LinkedHashMap keeps insertion order, so the buttons appear in the same order as names.
        LinkedHashMap<String, PopupWindow> popups = new LinkedHashMap<String, PopupWindow>();
        addPopup(popups, "保险公司", companies());
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            addPopup(popups, option.optString("opt_nm", ""), option.optJSONArray("item"));
        }
        // selected is sized after every popup has been added, so it has exactly one slot per
        // button.
        selected = new long[names.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = -99;
        }
        filterBar.initView(popups);
        filterBar.setVisibility(View.VISIBLE);
    }

    private JSONArray companies() {
        CompanyTable companyTable = new CompanyTable(DatabaseManager.getInstance().getHelper(aty));
        JSONArray rows = companyTable.queryJsonArray("area_id=?", new String[]{"2"});
        companyTable.closeHelper();
        JSONArray companies = new JSONArray();
        try {
            // A null query result counts as no rows and gives an empty company popup.
            for (int i = 0; rows != null && i < rows.length(); i++) {
                // Each company row is reshaped into the model_id/model_txt form the option items
                // use, so one adapter type serves both.
                companies.put(new JSONObject().put("model_id", rows.optJSONObject(i).optInt("id"))
                        .put("model_txt", rows.optJSONObject(i).optString("nm")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return companies;
    }

    private void addPopup(LinkedHashMap<String, PopupWindow> popups, String name, JSONArray items) {
        SimpleSpinnerAdapter2 adapter = new SimpleSpinnerAdapter2(aty, items, -1);
        DropDownPopup2 popup = new DropDownPopup2(aty, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAdapter(adapter);
        // names.size() is read before names.add, so it is the index this popup is about to get.
        popup.setOnItemSelectListener(new FilterItemSelectListener(this, names.size()));
        popup.setOnDismissListener(new FilterDismissListener(this, names.size()));
        names.add(name);
        adapters.add(adapter);
        popups.put(name, popup);
    }

    /**
     * 第 index 项选中第 position 行：按钮显示所选(不限时显示项名)，列表重新加载
     */
    final void select(int index, int position) {
        SimpleSpinnerAdapter2 adapter = adapters.get(index);
        // Picking a row with id 7 in option 1 sets selected[1] to 7 and shows that row's text;
        // picking the -99 row shows the option name again.
        selected[index] = adapter.getItemId(position);
        filterBar.setItemTxt(index, selected[index] == -99 ? names.get(index) : adapter.getModelText(position));
        aty.reloadList();
    }

    final int getCompanyId() {
        // Returns -99 when no company is chosen.
        return (int) selected[0];
    }

    /**
     * 已选的筛选项 [{opt_id, model_id}]，不限的项不在其中
     */
    final JSONArray getOptions() {
        JSONArray chosen = new JSONArray();
        try {
            // The loop starts at 1 to skip the company, and i - 1 maps back into options. Example:
            // selected [3, -99, 12] gives one entry, the opt_id of options[1] with model_id 12.
            for (int i = 1; i < selected.length; i++) {
                if (selected[i] != -99) {
                    chosen.put(new JSONObject().put("opt_id", options.optJSONObject(i - 1).optInt("opt_id"))
                            .put("model_id", selected[i]));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chosen;
    }
}
