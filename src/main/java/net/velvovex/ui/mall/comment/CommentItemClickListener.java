/*
 * Opens InsCommentDetailAty for a tapped review, passing its fields in a Bundle under the "data"
 * extra. Rows whose item is not a JSONObject, such as the header placeholder, are ignored.
 */
package net.velvovex.ui.mall.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.base.BaseActivity;

import org.json.JSONObject;

/**
 * 打开点中的点评详情；列表的头部(占位行)不是点评
 */
final class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity aty;

    CommentItemClickListener(BaseActivity aty) {
        this.aty = aty;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list adapter skips its header and footer rows here.
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof JSONObject)) {
            return;
        }
        JSONObject comment = (JSONObject) item;
        Bundle data = new Bundle();
        data.putString("ins_tit", comment.optString("ins_tit", ""));
        data.putInt("ins_co_id", comment.optInt("ins_co_id", 0));
        // The detail screen reads the product page name under "cntt_url", which is taken from
        // ins_cntt_nm.
        data.putString("cntt_url", comment.optString("ins_cntt_nm", ""));
        // Missing ids become 0 and missing texts become empty strings, so the detail screen always
        // receives every key.
        data.putLong("ins_id", comment.optLong("ins_id", 0));
        data.putLong("ins_review_id", comment.optLong("ins_review_id", 0));
        data.putString("nick_nm", comment.optString("nick_nm", ""));
        data.putString("head_url", comment.optString("head_url", ""));
        data.putLong("user_id", comment.optLong("user_id", 0));
        data.putInt("user_typ", comment.optInt("user_typ", 0));
        Intent intent = new Intent(aty, InsCommentDetailAty.class);
        intent.putExtra("data", data);
        aty.startActivity(intent);
    }
}
