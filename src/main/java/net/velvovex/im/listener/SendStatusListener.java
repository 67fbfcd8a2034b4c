/*
 * Three callbacks that report a message as sending, succeeded or failed.
 */
package net.velvovex.im.listener;

import net.velvovex.im.bean.Message2;

public interface SendStatusListener{  
	void sending(Message2 message);
	void success(Message2 message);
	void fail(Message2 message);
}
