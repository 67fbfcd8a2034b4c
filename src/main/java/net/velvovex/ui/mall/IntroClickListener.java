/*
 * Opens the category's introduction page at aty.introUrl in the in-app web view when the
 * question-mark button is tapped.
 */
package net.velvovex.ui.mall;

import android.view.View;

import net.velvovex.web.WebHelper;

/**
 * 问号按钮：打开该分类的说明页
 */
final class IntroClickListener implements View.OnClickListener {
    final MallInsListAty aty;

    IntroClickListener(MallInsListAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        new WebHelper(aty, null, aty.introUrl).open();
    }
}
