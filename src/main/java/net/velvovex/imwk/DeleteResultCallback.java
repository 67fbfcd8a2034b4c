package net.velvovex.imwk;

import com.alibaba.wukong.Callback;

final class DeleteResultCallback implements Callback {
	final DeleteMessageCallback parent;
	
	DeleteResultCallback(DeleteMessageCallback parent){
		this.parent=parent;
	}
	
	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	public final void onSuccess(Object data) {
		parent.listener.success(parent.messageId);
	}

	@Override
	public final void onException(String code, String reason) {
		parent.listener.fail(reason);
	}
	
}
