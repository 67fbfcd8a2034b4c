/*
 * Copies the text confirmed in the fill-in popup, unchanged, into the exchange activity's
 * applicant field.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.widget.FillInInfoPopup;

final class ExchangeTextCallback implements FillInInfoPopup.FillInConfirmListener {

    final ExchangePointAty activity;

    ExchangeTextCallback(ExchangePointAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String content) {
        activity.tvApplicant.setText(content);
    }
}
