/*
 * Opens the city picker from the social insurance fragment on click.
 */
package net.velvovex.fragment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.CitySelectAty;

final class SocialInsuCitySelectListener implements View.OnClickListener {

    final SocialInsuFragment fragment;

    SocialInsuCitySelectListener(SocialInsuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, CitySelectAty.class);
        // The "from" extra of 2 marks this screen as the caller; the consult fragment's city
        // listener passes 1.
        intent.putExtra("from", 2);
        fragment.startActivity(intent);
    }
}
