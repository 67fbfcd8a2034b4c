/*
 * Callback delivering three strings at once through a single onChat call.
 */
package net.velvovex.callback;

public interface TripleStringCallback {
    void onChat(String first, String second, String third);
}
