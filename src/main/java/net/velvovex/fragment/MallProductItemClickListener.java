/*
 * Opens the insurance list for the tapped category, passing that category's id and title read from
 * the fragment's item map.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.mall.MallInsuListAty;

final class MallProductItemClickListener implements AdapterView.OnItemClickListener {

    final MallProductFragment fragment;

    MallProductItemClickListener(final MallProductFragment mallProductFragment) {
        fragment = mallProductFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.mActivity, MallInsuListAty.class);
        // A null entry at the position means no screen opens, and the intent built above is
        // dropped.
        if (fragment.items.get(position) == null) {
            return;
        } else {
            // idKey and titleKey name the map entries, whose values are cast to Integer and
            // String.
            intent.putExtra("catg_id", (Integer) (fragment.items.get(
                    position).get(fragment.idKey)));
            intent.putExtra("title", (String) (fragment.items.get(position).get(fragment.titleKey)));
            fragment.startActivity(intent);
        }
    }
}
