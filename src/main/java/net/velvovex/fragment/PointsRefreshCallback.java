/*
 * After a points request, shows the points held in the user info on success and on failure alike,
 * so the label reflects the locally held value either way.
 */
package net.velvovex.fragment;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

/** Points refresh — update display either way. */
final class PointsRefreshCallback implements JsonCallback {
    final HealthyPointFragment f;

    PointsRefreshCallback(HealthyPointFragment f) { this.f = f; }

    @Override public void onSuccess(JSONObject data) {
        // lastPoints keeps the value now shown, for the fragment's own use.
        f.lastPoints = f.mUserInfo.getPoints();
        f.pointsText.setText(String.valueOf(f.lastPoints));
    }

    @Override public void onError(int errorCode, String errorMessage) {
        f.lastPoints = f.mUserInfo.getPoints();
        f.pointsText.setText(String.valueOf(f.lastPoints));
    }
}
