package net.velvovex.imwk;

import com.alibaba.wukong.Callback;

final class NoopCallback implements Callback{
	final ConversationCreatedCallback parent;
	
	NoopCallback(ConversationCreatedCallback parent){
		this.parent=parent;
	}
	
	@Override
	public final void onProgress(Object data, int progress) {}
	
	@Override
	public final void onSuccess(Object data) {}
	
	@Override
	public final void onException(String code, String reason) {}

}
