/*
 * Opens a preview when a thumbnail in the policy image grid is tapped, sending category 64 and the
 * image URL to ImgPreviewAty under request code 1000.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.ImgPreviewAty;

final class ExchangeSecondImageListener implements AdapterView.OnItemClickListener {

    final ExchangePointAty activity;

    ExchangeSecondImageListener(ExchangePointAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int len = activity.policyImages.size();
        if (len > 0) {
            for (int i = 0; i < len; ++i) {
                // Positions map in reverse against a fixed count of 4, so position equals 3 - i.
                // With three images, position 3 opens index 0 and position 1 opens index 2, and
                // position 0 matches nothing.
                if (4 - i - 1 == position) {
                    String imgUrl = activity.policyImages.get(i);
                    Intent intent = new Intent(activity.context, ImgPreviewAty.class);
                    intent.putExtra("img_catg", 64);
                    intent.putExtra("img_url", imgUrl);
                    intent.putExtra("has_actionbar", true);
                    activity.startActivityForResult(intent, 1000);
                }
            }
        }
    }
}
