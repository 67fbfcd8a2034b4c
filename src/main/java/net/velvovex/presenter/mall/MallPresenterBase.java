/*
 * Backs a mall list screen. init builds a MallItemAdapter over the shared items list and hands it
 * to the view, subclasses fetch rows in loadData, showItems swaps the rows into that same list,
 * and openList starts MallInsListAty for a tapped row. init has to run before showItems, because
 * showItems notifies the adapter field, which is null until init sets it.
 */
package net.velvovex.presenter.mall;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.adapter.MallItemAdapter;
import net.velvovex.ui.mall.MallInsListAty;
import net.velvovex.ui.mall.MallListView;

import org.json.JSONObject;

/**
 * 商城列表页(ui.mall.MallListFragment)的 presenter：取数据、填列表、打开点中项的产品列表
 */
public abstract class MallPresenterBase {
    final Context context;
    final MallListView view;
    /**
     * The adapter is built over this very list, so showItems clears and refills it in place rather
     * than replacing it.
     */
    final List<JSONObject> items = new ArrayList<JSONObject>();
    MallItemAdapter adapter = null;

    MallPresenterBase(Context context, MallListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 1: 按分类，2: 按品牌(公司)；即 MallInsListAty 的 key_type
     */
    abstract int getType();

    public final void init() {
        adapter = new MallItemAdapter(context, items, getType());
        view.setListAdapter(adapter);
    }

    public abstract void loadData();

    /**
     * 打开第 position 项(分类或公司)的产品列表
     */
    public final void openList(int position) {
        JSONObject item = items.get(position);
        boolean byCategory = getType() == 1;
        Intent intent = new Intent(context, MallInsListAty.class);
        intent.putExtra("key_type", getType());
        // Category rows carry catg_id and catg_nm, company rows id and nm; a missing key gives 0
        // or an empty string.
        intent.putExtra("key_id", item.optInt(byCategory ? "catg_id" : "id"));
        intent.putExtra("title", item.optString(byCategory ? "catg_nm" : "nm"));
        intent.putExtra("intro_url", item.optString("intro_url", ""));
        context.startActivity(intent);
    }

    final void showItems(List<JSONObject> rows) {
        items.clear();
        items.addAll(rows);
        adapter.notifyDataSetChanged();
        view.hideEmptyView();
    }
}
