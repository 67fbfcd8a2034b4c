/*
 * Sends the review form to the server once enough text is typed. inputLength comes from
 * ContentTextWatcher: 50 or fewer characters block the send, and 51 or more start a
 * SUBMIT_INS_COMMENT request. That request's SubmitCallback dismisses the loading dialog on both
 * paths.
 */
package net.velvovex.ui.mall.comment;

import android.view.View;
import android.widget.TextView;

import net.velvovex.R;
import net.velvovex.api.InsCommentProcessor;
import net.velvovex.util.ToastUtil;

/**
 * 提交点评：超过 50 字才发表，否则提示已输入的字数
 */
final class SubmitClickListener implements View.OnClickListener {
    final WriteInsCommentAty aty;

    SubmitClickListener(WriteInsCommentAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        if (aty.inputLength <= 50) {
            // updateTips runs first, then the toast shows whatever tv_input reads at that moment.
            aty.updateTips();
            ToastUtil.show(aty, ((TextView) aty.findViewById(R.id.tv_input)).getText().toString());
            return;
        }
        aty.loadingDialog.show();
        // Texts are trimmed as in the count, and star ratings are cast to int, which drops any
        // fraction: 3.5 is sent as 3.
        new InsCommentProcessor()
                .setRequestType(InsCommentProcessor.RequestType.SUBMIT_INS_COMMENT)
                .setInsId(aty.insId)
                .setGoodComment(aty.satisfiedEdit.getText().toString().trim())
                .setBadComment(aty.unsatisfiedEdit.getText().toString().trim())
                .setBzcdScore((int) aty.guaranteeRating.getRating())
                .setBzcdComment(aty.guaranteeEdit.getText().toString().trim())
                .setXjbScore((int) aty.priceRating.getRating())
                .setXjbComment(aty.priceEdit.getText().toString().trim())
                .setFwScore((int) aty.serviceRating.getRating())
                .setFwComment(aty.serviceEdit.getText().toString().trim())
                .setCallback(new SubmitCallback(aty))
                .execute();
    }
}
