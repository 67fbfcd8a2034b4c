/*
 * Opens a full-screen preview when a thumbnail in the chat image grid is tapped, passing image
 * category 32 and the image URL to ImgPreviewAty and waiting for a result under request code 1000.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.velvovex.ui.ImgPreviewAty;

final class ExchangeFirstImageListener implements AdapterView.OnItemClickListener {

    final ExchangePointAty activity;

    ExchangeFirstImageListener(ExchangePointAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int len = activity.chatImages.size();
        if (len > 0) {
            for (int i = 0; i < len; ++i) {
                // Positions map in reverse against a fixed count of 2, so position equals 1 - i.
                // Position 0 opens chatImages index 1 and position 1 opens index 0; with one
                // image, position 0 matches nothing.
                if (2 - i - 1 == position) {
                    String imgUrl = activity.chatImages.get(i);
                    Intent intent = new Intent(activity.context, ImgPreviewAty.class);
                    intent.putExtra("img_catg", 32);
                    intent.putExtra("img_url", imgUrl);
                    intent.putExtra("has_actionbar", true);
                    activity.startActivityForResult(intent, 1000);
                }
            }
        }
    }
}
