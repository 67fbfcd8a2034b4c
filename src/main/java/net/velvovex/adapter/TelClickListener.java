package net.velvovex.adapter;

import android.view.View;

import net.velvovex.R;
import net.velvovex.dao.POIBean;

final class TelClickListener implements View.OnClickListener {

    final PoiAdapter adapter;
    final PoiAdapter.PoiHolder holder;
    final POIBean bean;

    TelClickListener(PoiAdapter adapter, PoiAdapter.PoiHolder holder, POIBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // The tel field may hold several numbers separated by ';'. Each piece becomes one entry
        // for showPhoneCallPopup, e.g. "a;b" gives two.
        this.holder.phoneLayout.setBackgroundResource(R.drawable.selector_gray_0degree_button);
        String[] tel = this.bean.getTel().split(";");
        PoiAdapter.showPhoneCallPopup(this.adapter, tel);
    }
}
