/*
 * Text watcher on the input field whose three callbacks have empty bodies, so typing changes no
 * state through it; it only keeps the transmitter it was built with.
 */
package net.velvovex.im.controller;

import android.text.Editable;
import android.text.TextWatcher;

final class InputWatcher implements TextWatcher {

	final ChatTransmitter transmitter;

	InputWatcher(ChatTransmitter chatTransmitter) {
		this.transmitter = chatTransmitter;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
