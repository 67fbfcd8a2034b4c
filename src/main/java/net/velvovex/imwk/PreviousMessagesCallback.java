package net.velvovex.imwk;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import java.util.Iterator;
import java.util.List;

import net.velvovex.im.bean.Message2;

final class PreviousMessagesCallback implements Callback{
	final LoadPreviousCallback loader;
	
	PreviousMessagesCallback(LoadPreviousCallback loader){
		this.loader=loader;
	}
	
	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	public final void onSuccess(Object data) {

		@SuppressWarnings("unchecked")
		List<Message> previous = (List<Message>) data;
		Iterator<Message> iterator = previous.iterator();
		while (iterator.hasNext()) {
			Message message = iterator.next();
			Message2 item = MessageConverter.fromMessage(message);
			loader.messages.add(item);
		}
		
		loader.listener.onLoaded(loader.messages);
	
	}

	@Override
	public final void onException(String code, String reason) {
		loader.listener.onEmpty();
	}
}
