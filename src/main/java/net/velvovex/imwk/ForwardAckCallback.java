package net.velvovex.imwk;

import com.alibaba.wukong.Callback;

final class ForwardAckCallback implements Callback {
	final ForwardConversationCallback parent;
	
	ForwardAckCallback(ForwardConversationCallback parent){
		this.parent=parent;
	}
	
	@Override
	public final void onProgress(Object data,
			int progress) {
	}

	@Override
	public final void onSuccess(Object data) {
		// Callers that want no follow-up pass no listener.
		if (parent.listener != null) {
			parent.listener.onDone();
		}
	}

	@Override
	public final void onException(String code,
			String reason) {
	}
}
