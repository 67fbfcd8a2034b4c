/*
 * Opens the city picker from the consult fragment when clicked.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.CitySelectAty;

final class CNConsultCitySelectListener implements View.OnClickListener {

    final CNConsultFragment fragment;

    CNConsultCitySelectListener(CNConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, CitySelectAty.class);
        // The "from" extra of 1 marks the consult screen as the caller; the social insurance city
        // listener passes 2 instead.
        intent.putExtra("from", 1);
        fragment.startActivity(intent);
    }
}
