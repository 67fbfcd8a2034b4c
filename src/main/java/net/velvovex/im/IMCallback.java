/*
 * Abstract contract for an instant-messaging backend: subclasses must supply initialization, login
 * and logout, listener registration, sending, unread counts, read marking and connection state.
 * The onX hooks have empty bodies, so a subclass overrides only the ones it needs. Connection
 * outcomes reach the app through the ConnectionListener handed to setListener.
 */
package net.velvovex.im;

import android.content.Context;

import net.velvovex.callback.ResultCallback;
import net.velvovex.im.bean.Message2;
import net.velvovex.im.bean.XIMUser;
import net.velvovex.im.listener.ActionListener;
import net.velvovex.im.listener.CompleteListener;
import net.velvovex.im.listener.MessageEventListener;
import net.velvovex.im.listener.MessageListListener;
import net.velvovex.im.listener.MessageListener2;
import net.velvovex.im.listener.SendStatusListener;

/**
 * IM回调
 */
public abstract class IMCallback {
    /**
     * Receives connection results from the implementation; onConnectError and onKicked each carry
     * an error string supplied by the backend.
     */
    public static interface ConnectionListener {
    	
        void onConnected();

        void onConnectError(final String error);

        void onKicked(final String error);
    }

    public abstract void init(final Context ctx);

    public abstract void login(final Context ctx, final XIMUser user);

    public abstract void logout2();

    public abstract void setListener(final ConnectionListener listener);

    /**
     * Empty default body. The same holds for onNotice, onMessage, onEvent, onResult, onReset,
     * onStatus and onState, so calling them on a subclass that does not override them does
     * nothing.
     */
    public void onStart() {
    }

	public void onNotice(final String sysType) {
	}

    public abstract void setHandler(final CompleteListener handler);

    public abstract void setCallback(final MessageEventListener callback);

    public void onMessage(final Message2 msg, final MessageListListener listener) {
    }

    public void onEvent(final MessageListener2 callback, final SendStatusListener listener) {
    }

	public void onResult(final String msgId, final ResultCallback callback) {
    }

    public void onReset() {
    }

    public abstract void send(final Message2 msg, final SendStatusListener listener);

    public void onStatus(final String status, final SendStatusListener listener) {
    }

    public void onState(final SendStatusListener listener) {
    }

    public abstract int getUnread(final String userId);

    public abstract void sendText(final String peerId, final String text);

	public abstract void sendRequest(final String peerId, final ActionListener listener);

    public abstract void sendPacket(final String msgId, final ActionListener listener);

    /**
     * The meaning of the returned int code is defined by each implementation.
     */
    public abstract int getConnectionState();
    
    public abstract void markRead(final String peerId);
}
