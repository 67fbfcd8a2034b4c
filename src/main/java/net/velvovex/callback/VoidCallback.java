/*
 * Callback carrying no data, only signalling completion through onComplete.
 */
package net.velvovex.callback;

public interface VoidCallback {
    void onComplete();
}
