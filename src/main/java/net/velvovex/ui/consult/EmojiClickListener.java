/*
 * Inserts a picture of the clicked TextView into ReviewAty's contentEdit. The view's drawing cache
 * is copied to a bitmap, wrapped in an ImageSpan over the view's text, and inserted at the edit's
 * cursor. Any exception is logged and the insert is skipped.
 */
package net.velvovex.ui.consult;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

final class EmojiClickListener implements View.OnClickListener {

    final ReviewAty activity;


    EmojiClickListener(ReviewAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;

        try {
            textView.buildDrawingCache();
            Bitmap cache = v.getDrawingCache();
            Bitmap bitmap = cache != null ? cache.copy(Bitmap.Config.ARGB_8888, false) : null;

            ImageSpan span = new ImageSpan(activity, bitmap);
            // The span covers only the original text, so the appended space stays plain text after
            // the image.
            SpannableString spannable = new SpannableString(textView.getText().toString() + " ");
            spannable.setSpan(span, 0, textView.getText().toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int current = activity.contentEdit.getSelectionStart();
            activity.contentEdit.getText().insert(current, spannable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
