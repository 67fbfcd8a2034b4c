/*
 * Writes the comment count from the reply into ConsultDetailAty's commentButton. For example,
 * number 12 gives 客户评价（12）, and a missing number shows 0. Errors leave the label unchanged.
 */
package net.velvovex.ui.consult;

import net.velvovex.callback.JsonCallback;

import org.json.JSONObject;

final class CommentCountCallback implements JsonCallback {

    final ConsultDetailAty activity;


    CommentCountCallback(ConsultDetailAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("客户评价（");
        buffer.append(response.optInt("number", 0));
        buffer.append("）");
        activity.commentButton.setText(buffer.toString());
    }

    @Override
    public void onError(int errCode, String error) {
        // Ignore
    }
}
