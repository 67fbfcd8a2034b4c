/*
 * Single no-argument callback that reports an operation has finished.
 */
package net.velvovex.im.listener;

public interface CompleteListener {
	void onFinished();
}
