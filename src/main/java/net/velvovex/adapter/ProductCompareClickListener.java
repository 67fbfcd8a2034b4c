package net.velvovex.adapter;

import android.view.View;
import android.widget.ImageView;

import net.velvovex.R;
import net.velvovex.ui.mall.ProductCompareAty;
import net.velvovex.util.ToastUtil;

/**
 * Toggles a product in the selection list of the hosting ProductCompareAty. The adapter's context
 * must be that activity, or the cast throws.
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

        ImageView checkBox = (ImageView) v.findViewById(R.id.iv_selected);

        ProductCompareAty aty = (ProductCompareAty) adapter.context;

        // An absent tag becomes -1, which matches no list position, so the click does nothing.
        int tagPosition = checkBox.getTag() != null ? (Integer) checkBox.getTag() : -1;

        if (tagPosition == position) {
            if (aty.getSelectedNames().contains(value)) {
                checkBox.setImageResource(R.drawable.ic_radiobtn_unchecked);
                aty.getSelectedNames().remove(value);
                // Redraws every row so each checkbox reflects the changed selection.
                adapter.notifyDataSetChanged();
            }
            else {
                // at most two products can be compared
                if (aty.getSelectedNames().size() < 2) {
                    checkBox.setImageResource(R.drawable.ic_radiobtn_checked);
                    aty.getSelectedNames().add(value);
                    adapter.notifyDataSetChanged();
                }
                else {
                    ToastUtil.show(adapter.context, R.string.product_select_two);
                }
            }
        }
    }
}
