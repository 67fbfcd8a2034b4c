/*
 * Opens the insurance list screen for the tapped company, passing the company's id as ins_co_id
 * and its nm field as the screen title.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.mall.MallInsuListAty;

final class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    final MallCompanyFragment f;

    CompanyItemClickListener(MallCompanyFragment f) { this.f = f; }

    @Override public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        Intent intent = new Intent(f.mActivity, MallInsuListAty.class);
        // A null entry at the tapped position opens nothing. A missing id becomes 0, and a missing
        // name becomes an empty title.
        if (f.companies.get(position) != null) {
            int id$ = Integer.valueOf(f.companies.get(position).optInt("id", 0));
            intent.putExtra("ins_co_id", id$);
            intent.putExtra("title", f.companies.get(position).optString("nm", ""));
            f.startActivity(intent);
        }
    }
}
