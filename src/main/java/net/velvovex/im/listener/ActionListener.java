/*
 * Callback with one no-argument method that signals an action is done.
 */
package net.velvovex.im.listener;

public interface ActionListener {
	void onDone();
}
