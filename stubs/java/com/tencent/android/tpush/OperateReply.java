/* Stand-in for the XG push SDK (com.tencent.android.tpush): posts a register answer to the caller's callback. */
package com.tencent.android.tpush;

final class OperateReply implements Runnable {
    private final XGIOperateCallback callback;
    private final Object data;

    OperateReply(XGIOperateCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onSuccess(data, 0);
    }
}
