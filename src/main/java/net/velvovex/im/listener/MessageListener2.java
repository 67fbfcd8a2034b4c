/*
 * Single-method callback that receives one Message2 at a time.
 */
package net.velvovex.im.listener;

import net.velvovex.im.bean.Message2;

public interface MessageListener2 {
	void onMessage(Message2 message);
}
