/*
 * Opens the reviewed product's web page with aty.title as its title, building the address from the
 * product page name held in aty.contentUrl.
 */
package net.velvovex.ui.mall.comment;

import android.view.View;

import net.velvovex.util.NetworkUtil;
import net.velvovex.web.WebHelper;

/**
 * 打开被点评产品的详情页(cntt_url 为产品页名)
 */
final class InsClickListener implements View.OnClickListener {
    final InsCommentDetailAty aty;

    InsClickListener(InsCommentDetailAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        new WebHelper(aty, aty.title, NetworkUtil.buildProductUrl(aty.contentUrl)).enableBackWithWeb().open();
    }
}
