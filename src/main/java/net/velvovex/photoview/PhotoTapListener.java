package net.velvovex.photoview;

/**
 * Declares no methods, so implementing it adds no callbacks.
 */
public interface PhotoTapListener {
}
