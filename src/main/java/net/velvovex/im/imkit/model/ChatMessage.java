/*
 * Provides the shared base for chat list items that wrap a Message2. It keeps the preceding
 * message, the target user and the hosting list view alongside it. onShow installs a long-press
 * handler and then hands rendering to the subclass's showChatMessage. A long press opens a
 * centered popup with copy and delete actions while the activity window is dimmed. Delete sends a
 * request through ChatManager and, on success, removes the row from the list's adapter. The static
 * isShowCreateTime decides whether a time header belongs above a message, based on the gap to its
 * predecessor.
 */
package net.velvovex.im.imkit.model;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.callback.ResultCallback;
import net.velvovex.chat.ChatManager;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.controller.ChatMessageAdapter;
import net.velvovex.im.imkit.base.DisplayListItem;
import net.velvovex.im.imkit.base.ViewHolder;
import net.velvovex.im.imkit.viewholder.ChatViewHolder;
import net.velvovex.util.ToastUtil;

public abstract class ChatMessage implements DisplayListItem<ChatViewHolder> {

    public static final String DOMAIN_CATEGORY = "chat_message";

    private static final String TAG = ChatMessage.class.getSimpleName();

    /**
     * 1000 * 60 * 15 = 900000 ms.
     */
    public static final long GROUP_DURATION = 1000 * 60 * 15; // 15分钟 单位是毫秒

    public abstract void showChatMessage(Context context, ViewHolder viewHolder);

    protected Message2 mMessage;

    // 上一条消息
    protected Message2 mPreMessage;

    protected XIMUser mIMUser = null;

    protected AbsListView parentListView = null;

    String mContent = "";

    /**
     * Rebuilt on every long press; the button and touch listeners dismiss whichever popup was
     * created last.
     */
    PopupWindow mPPW;

    public void setMessage(Message2 message) {
        mMessage = message;
    }

    public Message2 getMessage() {
        return mMessage;
    }

    /**
     * The list item id is the wrapped message's content string.
     */
    @Override
    public String getId() {
        return mMessage.getContent();
    }

    public String getMessageId() {
        return mMessage.getConversationId();
    }

    public void setTargetUserInfo(XIMUser imUser) {
        mIMUser = imUser;
    }

    @Override
    public XIMUser getTargetUserInfo() {
        return mIMUser;
    }

    /**
     * Stores only the other item's Message2, so the argument must be non-null.
     */
    public void setPreMessage(ChatMessage preMessageRecord) {
        mPreMessage = preMessageRecord.mMessage;
    }

    public String getSenderId() {
        return mMessage.getSenderId();
    }

    public String getConversationId() {
        return mMessage.getMsgId();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * The long-press listener is set before subclass rendering; copy is offered only when the
     * content view is a TextView, and returning false reports the long click as not consumed.
     */
    @Override
    public void onShow(final Context context, final ChatViewHolder chatViewHolder, String keyword) {
        final View mContentView = chatViewHolder.mContentView;
        mContentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v instanceof TextView) {
                    showPPW(context, mContentView, true);
                } else {
                    showPPW(context, mContentView, false);
                }
                return false;
            }
        });
        showChatMessage(context, chatViewHolder);
    }

    public String getMessageContent() {
        return "";
    }

    /**
     * True only when a previous message exists and the timestamps differ by at least
     * GROUP_DURATION in either direction; e.g. 1000000 and 1900000 differ by 900000, giving true,
     * while a gap of 899999 gives false.
     */
    public static boolean isShowCreateTime(ChatMessage target) {
        boolean ret = false;
        Message2 preMessageRecord = target.mPreMessage;
        if (preMessageRecord != null) {
            long preCreateTime = preMessageRecord.getTimestamp();
            long curCreateTime = target.mMessage.getTimestamp();
            long offsetData = curCreateTime - preCreateTime;
            if (Math.abs(offsetData) >= GROUP_DURATION) {
                ret = true;
            }
        }
        return ret;
    }

    public AbsListView getParentListView() {
        return parentListView;
    }

    public void setParentListView(AbsListView parentListView) {
        this.parentListView = parentListView;
    }

    final void showPPW(final Context context, View anchor, boolean showCopy) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.ppw_chat_copy, null);
        Button ppBtnCopy = (Button) contentView.findViewById(R.id.ppw_btn_copy);
        final Button ppBtnDel = (Button) contentView.findViewById(R.id.ppw_btn_delete);
        if (showCopy) {
            ppBtnCopy.setVisibility(View.VISIBLE);
        } else {
            ppBtnCopy.setVisibility(View.GONE);
        }

        // The anchor is read as a TextView only when copy is shown, so non-text anchors are never
        // cast.
        if (showCopy) {
            mContent = ((TextView) anchor).getText().toString();
        }

        ppBtnCopy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(mContent);
                mPPW.dismiss();
                ToastUtil.show(context, "已复制");
            }
        });
        ppBtnDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The conversation id is sent as the request argument and also used as the adapter
                // key; success requires parentListView to have been set via setParentListView.
                ChatManager.getInstance().sendRequest(mMessage.getConversationId(), new ResultCallback() {
                    @Override
                    public void success(String data) {
                        ListAdapter adapter = parentListView.getAdapter();
                        if (adapter instanceof ChatMessageAdapter) {
                            ((ChatMessageAdapter) adapter).removeMessageById(mMessage.getConversationId());
                        }
                        mPPW.dismiss();
                    }

                    @Override
                    public void fail(String error) {
                        mPPW.dismiss();
                        ToastUtil.show(context, "删除失败");
                    }
                });
            }
        });
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window and any touch on
        // its content dismisses it.
        mPPW = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPPW.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPPW.setOutsideTouchable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                mPPW.dismiss();
                return false;
            }
        });
        mPPW.setFocusable(true);
        mPPW.setBackgroundDrawable(new ColorDrawable(0));
        // Restores full window opacity on every dismissal, undoing the 0.5 alpha applied just
        // before showing.
        mPPW.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (context instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) context;
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1f;
                    activity.getWindow().setAttributes(params);
                }
            }
        });
        BaseActivity activity = (BaseActivity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        mPPW.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
}
