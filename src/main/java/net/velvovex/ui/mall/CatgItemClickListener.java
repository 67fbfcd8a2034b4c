/*
 * Opens MallInsListAty for the tapped category. It passes key_type 1, the id read under the
 * fragment's catgIdKey, the name as title, and intro_url, which defaults to empty.
 */
package net.velvovex.ui.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * 打开点中分类的产品列表
 */
final class CatgItemClickListener implements AdapterView.OnItemClickListener {
    final MallInsFragment fragment;

    CatgItemClickListener(MallInsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes catgs directly, so the list must not have header rows that shift
        // positions.
        JSONObject catg = fragment.catgs.get(position);
        Intent intent = new Intent(fragment.mActivity, MallInsListAty.class);
        intent.putExtra("key_type", 1);
        intent.putExtra("key_id", catg.optInt(fragment.catgIdKey));
        intent.putExtra("title", catg.optString(MallInsFragment.CATG_NAME_KEY));
        intent.putExtra("intro_url", catg.optString("intro_url", ""));
        fragment.startActivity(intent);
    }
}
