/*
 * Receives a loaded message list, or onEmpty when there is nothing to deliver.
 */
package net.velvovex.im.listener;

import java.util.List;

import net.velvovex.im.bean.Message2;

public interface MessageListListener {
	void onLoaded(List<Message2> list);

	void onEmpty();

}
