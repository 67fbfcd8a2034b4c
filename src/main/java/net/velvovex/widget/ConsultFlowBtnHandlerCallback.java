/*
 * Handles delayed hide messages for a WebToConsultFlowBtn by animating the button out and making
 * it invisible.
 */
package net.velvovex.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 
 * @description : Handler回调函数
 */

final class ConsultFlowBtnHandlerCallback implements Handler.Callback {

    final WebToConsultFlowBtn owner;

    /**
     * 构造函数
     * 
     * @param owner 拥有该Callback的流浮按钮
     */
    ConsultFlowBtnHandlerCallback(WebToConsultFlowBtn owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Acts only on what 1 while the button is not shown. A message whose current_time differs
        // from hideTimeMillis is ignored, so only the matching stamp hides it.
        if (msg.what == 1 && !owner.shown) {
            // 判断时间是否一样
            if (msg.getData().getLong("current_time", 0) == owner.hideTimeMillis) {
                owner.flowButton.startAnimation(owner.hideAnimation);
                owner.flowButton.setVisibility(View.INVISIBLE);
            }
        }
        // Returning true marks the message handled.
        return true;
    }
}
