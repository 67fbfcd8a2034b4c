/*
 * Opens WriteInsCommentAty for this product with request code 1000, so the result returns to
 * InsCommentListAty. insId is unboxed, so it must be non-null before a tap.
 */
package net.velvovex.ui.mall.comment;

import android.content.Intent;
import android.view.View;

/**
 * 写(或修改)该产品的点评，返回 1000 后刷新
 */
final class ChangeCommentClickListener implements View.OnClickListener {
    final InsCommentListAty aty;

    ChangeCommentClickListener(InsCommentListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(aty, WriteInsCommentAty.class);
        intent.putExtra("ins_id", aty.insId.longValue());
        aty.startActivityForResult(intent, 1000);
    }
}
