/*
 * Used for places without a phone number: a click sets the row's phone layout background to the
 * full_transparent color and does nothing else.
 */
package net.velvovex.adapter;

import android.view.View;

import net.velvovex.R;

final class PoiPhoneButtonResetListener implements View.OnClickListener {

    final PoiAdapter             adapter;
    final PoiAdapter.PoiHolder   holder;

    PoiPhoneButtonResetListener(PoiAdapter adapter, PoiAdapter.PoiHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.phoneLayout.setBackgroundColor(adapter.context.getResources().getColor(
                R.color.full_transparent));
    }
}
