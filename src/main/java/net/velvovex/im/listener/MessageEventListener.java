/*
 * Callback pair notified when a message is added or an existing one is updated.
 */
package net.velvovex.im.listener;

import net.velvovex.im.bean.Message2;

public interface MessageEventListener {
	public abstract void onAdded(Message2 message);

	public abstract void onUpdated(Message2 message);
}
