package net.velvovex.callback;

/**
 * Delivers three string values in a single call.
 */
public interface TripleStringCallback {
    void onResult(String first, String second, String third);
}
