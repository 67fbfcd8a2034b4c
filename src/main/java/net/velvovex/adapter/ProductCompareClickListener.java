/*
 * A click checks the row's position tag, then adds or removes the stored cntt_nm in the host
 * screen's selected-name list. It also switches the check icon and refreshes the adapter, with the
 * selection capped in size.
 */
package net.velvovex.adapter;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.velvovex.R;
import net.velvovex.ui.mall.InsCompareAty;
import net.velvovex.ui.mall.ProductCompareAty;
import net.velvovex.util.ToastUtil;

/**
 * Toggles a product in the selection list of the hosting ProductCompareAty or InsCompareAty. The
 * adapter's context must be one of them, or the cast throws.
 */
final class ProductCompareClickListener implements View.OnClickListener {

    final ProductCompareAdapter adapter;
    final int                   position;
    final String                value;

    ProductCompareClickListener(ProductCompareAdapter adapter, int position, String value) {
        this.adapter = adapter;
        this.position = position;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {

        // findViewById on v searches v and its descendants, so the check image is looked up under
        // the clicked button.
        ImageView checkBox = (ImageView) v.findViewById(R.id.iv_selected);

        List<String> selectedNames = adapter.context instanceof InsCompareAty
                ? ((InsCompareAty) adapter.context).getSelectedNames()
                : ((ProductCompareAty) adapter.context).getSelectedNames();

        // A missing tag counts as -1, which never equals a row position, so the click then has no
        // effect.
        int tagPosition = checkBox.getTag() != null ? (Integer) checkBox.getTag() : -1;

        // The click takes effect only when the tag written by convert matches the position
        // captured with this listener.
        if (tagPosition == position) {
            if (selectedNames.contains(value)) {
                checkBox.setImageResource(R.drawable.ic_radiobtn_unchecked);
                selectedNames.remove(value);
                adapter.notifyDataSetChanged();
            }
            else {
                // at most two products can be compared
                if (selectedNames.size() < 2) {
                    checkBox.setImageResource(R.drawable.ic_radiobtn_checked);
                    selectedNames.add(value);
                    adapter.notifyDataSetChanged();
                }
                else {
                    ToastUtil.show(adapter.context, R.string.product_select_two);
                }
            }
        }
    }
}
