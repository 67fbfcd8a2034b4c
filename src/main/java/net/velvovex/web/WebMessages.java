/*
 * Holds a Handler that passes each message to a MessageListener2 it keeps only through a weak
 * reference, so queued messages do not keep the listener alive. Once the listener has been
 * collected, messages are dropped.
 */
package net.velvovex.web;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

public final class WebMessages {
    
    public static final class WeakMessageHandler extends Handler {

        WeakReference<MessageListener2> listenerRef ;

        public WeakMessageHandler(MessageListener2 listener) {
            // Handler's no-argument superclass constructor binds this handler to the Looper of the
            // thread that creates it.
            this.listenerRef = new WeakReference<WebMessages.MessageListener2>(listener);
        }

        public WeakMessageHandler() {
        }

        
        @Override
        public final void handleMessage( Message msg) {
            final MessageListener2 listener = listenerRef.get();
            if (listener != null) {
                listener.onMessage(msg);
            }

        }

    }

	public interface MessageListener2 {
		void onMessage(Message msg);
	}

	private static int scrollBarStyle = View.SCROLLBARS_OUTSIDE_INSET;
    
    
}
