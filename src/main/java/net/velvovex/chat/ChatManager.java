/*
 * Process-wide facade over an IMCallback, built as a WKChatManager, that forwards sends, unread
 * queries and connection control to it and holds state shared with the chat listeners. init2 must
 * run first: it stores the context, builds and initialises the IM service and wires
 * MessageReceiver and ConnectionCallback into it. MessageReceiver later reads context and writes
 * needsRefresh and modifyFlag here, and the friend callbacks read them when they broadcast.
 */
package net.velvovex.chat;

import android.content.Context;

import net.velvovex.callback.ResultCallback;
import net.velvovex.im.IMCallback;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.bean.Peer;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.imkit.base.MessageSenderImpl;
import net.velvovex.im.listener.ActionListener;
import net.velvovex.im.listener.MessageListListener;
import net.velvovex.im.listener.MessageListener2;
import net.velvovex.im.listener.SendStatusListener;
import net.velvovex.imwk.WKChatManager;

/**
 * Convenience helper
 */

public class ChatManager {

    private final String tag = ChatManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and null until the first call.
     */
    private static ChatManager instance = null;
    /**
     * Set by init2; the listeners use it to send broadcasts and to open the per-user friends
     * database.
     */
    Context context;
    /**
     * Written by MessageReceiver for each incoming message: true means it broadcasts the chat
     * refresh itself, false means a FriendUtils callback sends it.
     */
    boolean needsRefresh = true;
    /**
     * underlying IM implementation
     */
    private IMCallback imService;
    /**
     * Sent as the "modify" extra of friend-list broadcasts; it starts at 0, and the code here only
     * ever stores 1 into it.
     */
    int modifyFlag = 0;

    private ChatManager() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner one stops two racing threads from each creating one.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Needs imService to be built already, so init2 calls it after the service's init; calling it
     * earlier throws NullPointerException.
     */
    public void registerListeners() {
        imService.setCallback(new MessageReceiver(this));
        new RequestHolder(this);
        new SessionHolder(this);
        imService.setHandler(new ConnectionCallback(this));
    }

    public void sendMessage(String xmlString, ActionListener invocation) {
        imService.sendPacket(xmlString, invocation);
    }

    /**
     * Clears the unread state for the id, then sends the request again.
     */
    public void resendMessage(String id, ActionListener invocation) {
        imService.markRead(id);
        imService.sendRequest(id, invocation);
    }

    public void sendMessageBean(String message, Peer peer) {
        imService.sendText(message, peer.getId());
    }

    /**
     * Order matters: context is stored before the listeners are registered because they read it,
     * and registerListeners runs only after imService exists.
     */
    public void init2(Context context) {
        this.context = context;
        imService = new WKChatManager(context);
        imService.init(context);
        registerListeners();
        MessageSenderImpl.getInstance().init(context);
    }

    public void login(Context context, XIMUser user) {
        imService.login(context, user);
    }

    public void selectUser(String userId) {
        imService.onNotice(userId);
    }

    public int getUnreadCount(String user_id) {
        return imService.getUnread(user_id);
    }

    public int getTotalUnreadCount() {
        return imService.getConnectionState();
    }

    public void clearUnread(String user_id) {
        imService.markRead(user_id);
    }

    public void sendRequest(String action, ResultCallback listener) {
        imService.onResult(action, listener);
    }

    public void subscribe(String action, SendStatusListener listener) {
        imService.onStatus(action, listener);
    }

    /**
     * Tells the user he was added as a friend; listener.onDone follows the send.
     */
    public void subscribe(String userId, ActionListener listener) {
        imService.sendPacket(userId, listener);
    }

    public void setStateListener(SendStatusListener listener) {
        imService.onState(listener);
    }

    public void sendWithAck(Message2 msg, MessageListListener callback) {
        imService.onMessage(msg, callback);
    }

    public void sendWithCallback(Message2 msg, SendStatusListener callback) {
        imService.send(msg, callback);
    }

    public void registerHandler(MessageListener2 handler, SendStatusListener filter) {
        imService.onEvent(handler, filter);
    }

    public void release() {
        imService.onReset();
    }

    public void connect() {
        imService.onStart();
    }

    /**
     * Connects and reports this one connection to the listener.
     */
    public void connect(IMCallback.ConnectionListener listener) {
        // The listener is registered before connecting, so it is already in place when connection
        // events arrive.
        addListener(listener);
        connect();
    }

    public void disconnect() {
        imService.logout2();
    }

    public void addListener(IMCallback.ConnectionListener connectionListener) {
        imService.setListener(connectionListener);
    }
}
