package net.velvovex.imwk;

import com.alibaba.wukong.Callback;

final class ForwardDoneCallback implements Callback {
	final ForwardCallback parent;	
    ForwardDoneCallback(ForwardCallback parent){
    	this.parent=parent;
    }
	@Override
	public final void onProgress(Object data,
			int progress) {
	}
	@Override
	public final void onSuccess(Object data) {
		parent.listener.onDone();
	}

	@Override
	public final void onException(String code,
			String reason) {
	}
	
}
