/*
 * Sends a logged-out user to LoginAty when the review button is tapped; the list stays open
 * underneath.
 */
package net.velvovex.ui.mall.comment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.user.LoginAty;

/**
 * 未登录时点评按钮先去登录
 */
final class CommentLoginClickListener implements View.OnClickListener {
    final CNInsCommentListAty aty;

    CommentLoginClickListener(CNInsCommentListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        aty.startActivity(new Intent(aty, LoginAty.class));
    }
}
