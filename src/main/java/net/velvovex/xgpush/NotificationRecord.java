/*
 * Plain record of a shown push notification, filled by MessageReceiver. Only setters are defined.
 */
package net.velvovex.xgpush;

/**
 * 通知展示的记录
 */
public final class NotificationRecord {

    /**
     * Boxed so a missing id can be held as null.
     */
    private Long msgId;

    private String title;

    private String content;

    /**
     * Kept as preformatted text, yyyy-MM-dd HH:mm:ss, not as a timestamp.
     */
    private String time;

    private String activity;

    private int actionType;

    public final void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setActivity(String activity) {
        this.activity = activity;
    }

    public final void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
