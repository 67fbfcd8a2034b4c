/*
 * Lets the user choose the phone-number region from a two-button popup: the second line picks Hong
 * Kong, Macao and Taiwan, and the first picks the mainland. Each choice is recorded in hkPhoneMode
 * before switchPhoneRegion applies it.
 */
package net.velvovex.ui.user;

import net.velvovex.widget.TwoButtonPopup;

/**
 * 注册状态监听
 * 
 *
 */
final class RegisterStateListener implements TwoButtonPopup.TwoButtonListener {
	// RegisterAty
	final RegisterAty aty;

	RegisterStateListener(RegisterAty outerAty) {
		aty = outerAty;
	}

	/**
	 * 港澳台
	 */
	@Override
	public final void onSecondLineClick() {
		aty.hkPhoneMode = true;
		aty.switchPhoneRegion(aty.hkPhoneMode);
	}

	/**
	 * 内地
	 */
	@Override
	public final void onFirstLineClick() {
		aty.hkPhoneMode = false;
		aty.switchPhoneRegion(aty.hkPhoneMode);
	}
}
