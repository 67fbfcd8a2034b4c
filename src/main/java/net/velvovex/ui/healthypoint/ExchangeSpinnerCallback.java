/*
 * Applies a choice from the consult drop-down: the chosen row's adapter id becomes consultId, its
 * text becomes remark, and that text is shown in the consult field.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.widget.DropDownPopup2;

final class ExchangeSpinnerCallback implements DropDownPopup2.OnItemSelectListener {

    final ExchangePointAty activity;

    ExchangeSpinnerCallback(ExchangePointAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        activity.consultId = activity.userAdapter.getItemId(position);
        activity.remark = activity.userAdapter.getText(position);
        activity.tvConsult.setText(activity.remark);
    }
}
