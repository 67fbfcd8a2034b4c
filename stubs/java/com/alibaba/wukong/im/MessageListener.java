/* Stand-in for WuKong IM's (com.alibaba.wukong.im) message listener. */
package com.alibaba.wukong.im;

import java.util.List;

public interface MessageListener {

	enum DataType {
		NORMAL
	}

	void onAdded(List<Message> messages, DataType type);

	void onChanged(List<Message> messages);

	void onRemoved(List<Message> messages);
}
