/*
 * Eases scrolling with f(t) = (t-1)^5 + 1: 0 maps to 0, 1 to 1, and 0.5 to 0.96875.
 */
package net.velvovex.widget.vertical;

import android.view.animation.Interpolator;

final class ScrollInterpolator implements Interpolator {
    ScrollInterpolator() {
    }

    @Override
    public final float getInterpolation(float t) {
        t -= 1.0f;
        return (t * (((t * t) * t) * t)) + 1.0f;
    }
}
