/*
 * Opens ConsultDetailAty for the reviewer, passing userId as consult_id and an area derived from
 * userType: 2 gives area 1, and any other value, 0 included, gives area 2.
 */
package net.velvovex.ui.mall.comment;

import android.content.Intent;
import android.view.View;

import net.velvovex.ui.consult.ConsultDetailAty;

/**
 * 点评人是顾问：打开其详情(香港顾问 user_typ 2 为地区 1，其余为地区 2)
 */
final class PortraitClickListener implements View.OnClickListener {
    final InsCommentDetailAty aty;

    PortraitClickListener(InsCommentDetailAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(aty, ConsultDetailAty.class);
        intent.putExtra("consult_id", aty.userId);
        intent.putExtra("consult_area", aty.userType == 2 ? 1 : 2);
        aty.startActivity(intent);
    }
}
