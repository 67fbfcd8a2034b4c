/* Stand-in for the XG push SDK (com.tencent.android.tpush): a notification that was opened (0) or cleared (1). */
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * msgId is kept, but unlike the SDK's getMsgId it has no getter here.
 */
public class XGPushClickedResult {
    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final long actionType;

    XGPushClickedResult(Intent intent) {
        msgId = intent.getLongExtra("msg_id", 0L);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
        actionType = intent.getLongExtra("action_type", 0L);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", actionType=" + actionType + "]";
    }
}
