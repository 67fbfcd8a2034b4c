/* Stand-in for the XG push SDK (com.tencent.android.tpush): a pass-through message. */
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * Only the custom content has a getter here, while the real SDK's message also offers getTitle and
 * getContent.
 */
public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
