/*
 * Shows a fixed list of insurance product categories: onCreateView rebuilds items from three
 * index-aligned arrays, and initView binds them to a SimpleAdapter that fills each row's image and
 * name. Each row also carries a product id that is not displayed, available to the
 * MallProductItemClickListener that receives this fragment.
 */
package net.velvovex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.base.BaseFragment;

public class MallProductFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    private ListView listView;
    private SimpleAdapter adapter;

    /**
     * titles, productIds and imageIds are read by the same index, so entry i of each belongs to
     * one row; the loop runs to titles.length, so the other two arrays must be at least as long.
     * For example, index 1 gives 医疗保险 with ic_medicalinsurance and id 17.
     */
    public static final String[] titles = {"重疾保险", "医疗保险", "老人防癌险", "意外保险", "少儿教育险", "定期寿险", "终身寿险", "养老保险", "理财保险"};

    public static final int[] productIds = {12, 17, 11, 16, 13, 14, 15, 18, 19};

    String titleKey = "title";

    private String imageKey = "img";

    String idKey = "id";

    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    /**
     * 图片的ID
     */
    private int[] imageIds = {
            R.drawable.ic_seriousdisease,
            R.drawable.ic_medicalinsurance,
            R.drawable.ic_old,
            R.drawable.ic_accidentinsurance,
            R.drawable.ic_childrenedu,
            R.drawable.ic_terminsurance,
            R.drawable.ic_wholelifeinsurance,
            R.drawable.ic_endowmentnsurance,
            R.drawable.ic_financial
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // items is a field, so it is cleared before the nine entries are added again.
        items.clear();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> map = new HashMap();
            map.put(titleKey, titles[i]);
            map.put(imageKey, imageIds[i]);
            map.put(idKey, productIds[i]);
            items.add(map);
        }
        View view = inflater.inflate(R.layout.fragment_mall_list, null);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_mall_list);
        listView.setDividerHeight(0);

        // The literal keys "img" and "title" must equal the values of imageKey and titleKey used
        // when filling items, or those row views get no value from the map; the id entry has no
        // view mapped.
        adapter = new SimpleAdapter(
                mActivity,
                items,
                R.layout.list_item_mall_item,
                new String[] {"img", "title"},
                new int[] {R.id.iv_mall_img, R.id.txt_mall_name});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MallProductItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Touches that no child handles are consumed here, since onTouch returns true.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
