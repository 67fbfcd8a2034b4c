/*
 * Two-way outcome callback: success receives a result string, fail an error string.
 */
package net.velvovex.callback;

public interface ResultCallback {
    void success(String res);

    void fail(String err);
}
