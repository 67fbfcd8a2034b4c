/* Stand-in for the XG push SDK (com.tencent.android.tpush): a notification that was shown. */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
    /** The only notification action here: open an activity. */
    static final int ACTION_OPEN_ACTIVITY = 1;

    private final long msgId;
    private final String title;
    private final String content;
    private final String activity;

    XGPushShowedResult(Intent intent) {
        msgId = intent.getLongExtra("msg_id", 0L);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        activity = intent.getStringExtra("activity");
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Always 1 (open an activity) in this stub, whatever the notification, where the real SDK
     * reports each notification's own action type.
     */
    public int getNotificationActionType() {
        return ACTION_OPEN_ACTIVITY;
    }

    public String getActivity() {
        return activity;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [msgId=" + msgId + ", title=" + title + ", content=" + content + ", activity=" + activity + "]";
    }
}
