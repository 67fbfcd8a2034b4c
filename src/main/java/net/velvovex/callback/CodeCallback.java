/*
 * Callback that hands an integer code to its implementer's switchTab.
 */
package net.velvovex.callback;

public interface CodeCallback {
    void switchTab(int code);
}
