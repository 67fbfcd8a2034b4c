/*
 * Picker listener for the avatar picker popup; it declares no methods of its own and only keeps
 * the exchange activity.
 */
package net.velvovex.ui.healthypoint;

import net.velvovex.widget.AvatarPickerPopup;

final class ExchangePickerCallback implements AvatarPickerPopup.PickerListener {

    final ExchangePointAty activity;

    ExchangePickerCallback(ExchangePointAty activity) {
        this.activity = activity;
    }
}
