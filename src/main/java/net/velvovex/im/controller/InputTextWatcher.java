package net.velvovex.im.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 描述:监听输入框内容变化
 */
final class InputTextWatcher implements TextWatcher {
    final ChatTransmitter transmitter;

    InputTextWatcher(ChatTransmitter _sendSwitchView) {
        transmitter =_sendSwitchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every change, including deletions, so clearing the field brings
        // add-more back.
        if (transmitter.hasText()) {
            transmitter.addMoreButton.setVisibility(View.GONE);
            transmitter.sendButton.setVisibility(View.VISIBLE);
        } else {
            transmitter.addMoreButton.setVisibility(View.VISIBLE);
            transmitter.sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
