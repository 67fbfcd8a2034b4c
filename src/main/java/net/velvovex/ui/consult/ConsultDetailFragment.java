/*
 * Shows a consultant's profile as label and value rows below a blank spacer header. onCreateView
 * adds the header and calls setupList with the key_is_hk_consult argument, which picks one of two
 * label sets and fills one placeholder row per label. bindDetail then replaces those rows with
 * values read from a JSON object. It runs at creation when the host ConsultDetailAty2 already
 * holds the detail JSON, or later when called from outside. Both methods share the labels list,
 * the items list and the hkConsult flag, so bindDetail must run after setupList. scrollToOffset
 * lets the host line up this list's first row with a shared header offset.
 */
package net.velvovex.ui.consult;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.R;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.bean.ConsultBean;
import net.velvovex.bean.UserBean;
import net.velvovex.database.CompanyTable;
import net.velvovex.database.DatabaseManager;
import net.velvovex.listener.CommentListener;
import net.velvovex.util.AppUtils;

import org.json.JSONObject;

/**
 * 咨询详情Fragment
 * 根据key_is_hk_consult显示不同的资料项
 */
public class ConsultDetailFragment extends BaseFragment {

    /**
     * Blank spacer that occupies list position 0, so the first data row sits at position 1 below
     * the header area.
     */
    private View headerView = null;

    private SimpleAdapter adapter;
    private String keyColumn = "key";
    private String valueColumn = "value";
    /**
     * Backing list of the SimpleAdapter; each map holds the label under keyColumn and the shown
     * value under valueColumn. It is cleared and refilled in place and never replaced, because the
     * adapter keeps a reference to this same list object.
     */
    private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Labels for the current mode, read by fixed index in bindDetail, so their order must match
     * the row order built there.
     */
    private List<String> labels = new ArrayList<String>();
    /**
     * True selects the five-row layout and false the nine-row one; only setupList assigns it.
     */
    private boolean hkConsult;

    @InjectView(R.id.lv_detail) private ListView detailList;

    CommentListener listener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult_detail, null);
        autoInjectAllView(view);

        // A plain LinearLayout with a fixed height acts as an empty spacer, sized by the
        // consult_detail_header_height dimension.
        headerView = new LinearLayout(getActivity());

        ListView.LayoutParams listParam =
                new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.consult_detail_header_height));
        headerView.setLayoutParams(listParam);

        // The header is added before setupList sets the adapter, because ListView on older
        // platforms throws if addHeaderView comes after setAdapter.
        detailList.addHeaderView(headerView);
        detailList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailList.setDividerHeight(0);
        detailList.setOnScrollListener(new DetailScrollListener(this));
        // getArguments() must be non-null here; a missing key reads as false and gives the
        // nine-row layout.
        setupList(getArguments().getBoolean("key_is_hk_consult"));

        FragmentActivity activity = getActivity();
        // Values are filled at creation only when ConsultDetailAty2 hosts this fragment and
        // returns non-null JSON; otherwise the rows keep their empty values until bindDetail is
        // called.
        if (activity instanceof ConsultDetailAty2) {
            // 使用详情页已有的数据
            ConsultDetailAty2 detailActivity = (ConsultDetailAty2) activity;
            JSONObject obj = detailActivity.getDetailJson();
            if (obj != null) {
                bindDetail(obj);
            }
        }

        return view;
    }

    /**
     * Labels and items are cleared and rebuilt, so this runs once for each new view. It fills one
     * placeholder row per label, with a key and no value.
     */
    private void setupList(boolean hkConsult){
        this.hkConsult = hkConsult;

        adapter = new SimpleAdapter(mActivity,
                items,
                R.layout.list_item_consult_detail,
                new String[]{keyColumn, valueColumn},
                new int[]{R.id.tv_key, R.id.tv_value});


        detailList.setAdapter(adapter);

        labels.clear();
        items.clear();
        // Eight non-breaking spaces pad each two-character label toward the width of the
        // four-character ones, and the padding cannot be wrapped or collapsed.
        if (this.hkConsult){
            labels.add("所属公司：");
            labels.add("省\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0份：");
            labels.add("学\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0历：");
            labels.add("从业时间：");
            labels.add("服务案例：");
        }else{
            labels.add("性\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0别：");
            labels.add("所属公司：");
            labels.add("地\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0点：");
            labels.add("籍\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0贯：");
            labels.add("毕业院校：");
            labels.add("学\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0历：");
            labels.add("从业时间：");
            labels.add("所获荣誉：");
            labels.add("服务案例：");
        }

        for (int i = 0 ; i < labels.size(); i ++) {
            Map<String, String> item = new HashMap<String, String>();
            item.put(keyColumn, labels.get(i));
            items.add(item);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds every row from the JSON object and matches labels by fixed index, 0 to 4 in
     * five-row mode and 0 to 8 otherwise. labels must already hold the set for the same hkConsult
     * value, or get throws IndexOutOfBoundsException. The opt getters supply defaults for missing
     * keys: empty text for strings and 0 for co_id, edu_id, sex and bgn_tmtp.
     */
    public final void bindDetail(JSONObject obj) {
        items.clear();

        int coId = obj.optInt("co_id", 0);

        // 所属公司
        BaseActivity activity = mActivity;
        // A helper is obtained on each call and released through closeHelper at the end, in both
        // modes.
        SQLiteOpenHelper helpter = DatabaseManager.getInstance().getHelper(mActivity);
        final CompanyTable companyDao = new CompanyTable(helpter);

        // In this mode the company row shows fixed text, and co_id is not looked up.
        if (hkConsult) {
            Map<String, String> itemCompany = new HashMap<String, String>();
            itemCompany.put(keyColumn, labels.get(0));
            itemCompany.put(valueColumn, "示例公司");
            items.add(itemCompany);

            // 省份
            Map<String, String> itemProvince = new HashMap<String, String>();
            itemProvince.put(keyColumn, labels.get(1));
            String province = obj.optString("hometown_name", "");
            itemProvince.put(valueColumn, province);
            items.add(itemProvince);

            // 学历
            Map<String, String> itemEdu = new HashMap<String, String>();
            itemEdu.put(keyColumn, labels.get(2));
            // fromId turns the numeric edu_id, which is 0 when absent, into an entry whose name
            // becomes the shown value.
            ConsultBean.EduType eduType = ConsultBean.EduType.fromId(obj.optInt("edu_id", 0));
            itemEdu.put(valueColumn, eduType.name);
            items.add(itemEdu);

            // 从业时间
            Map<String, String> itemWorkSince = new HashMap<String, String>();
            itemWorkSince.put(keyColumn, labels.get(3));
            String workSince = AppUtils.formatAge(obj.optInt("bgn_tmtp", 0));
            itemWorkSince.put(valueColumn, workSince);
            items.add(itemWorkSince);

            // 服务案例
            Map<String, String> itemCases = new HashMap<String, String>();
            itemCases.put(keyColumn, labels.get(4));
            itemCases.put(valueColumn, obj.optString("ins_say", ""));
            items.add(itemCases);


        } else {
            // 性别
            Map<String, String> itemGender = new HashMap<String, String>();
            itemGender.put(keyColumn, labels.get(0));
            UserBean.UserSex gender = UserBean.UserSex.fromId(obj.optInt("sex", 0));
            itemGender.put(valueColumn, gender.name);
            items.add(itemGender);


            // 所属公司
            Map<String, String> itemCompony = new HashMap<String, String>();
            itemCompony.put(keyColumn, labels.get(1));
            // The company name comes from the local company table for area 2 and the co_id value;
            // a missing co_id looks up id 0.
            String company = companyDao.getNameByAreaAndId(2, coId);
            itemCompony.put(valueColumn, company);
            items.add(itemCompony);

            // 地点
            Map<String, String> itemAddress = new HashMap<String, String>();
            itemAddress.put(keyColumn, labels.get(2));
            String address = obj.optString("service_area_name", "");
            itemAddress.put(valueColumn, address);
            items.add(itemAddress);

            // 籍贯
            Map<String, String> itemProvince = new HashMap<String, String>();
            itemProvince.put(keyColumn, labels.get(3));
            String province = obj.optString("hometown_name", "");
            itemProvince.put(valueColumn, province);
            items.add(itemProvince);

            // 毕业院校
            Map<String, String> itemSchool = new HashMap<String, String>();
            itemSchool.put(keyColumn, labels.get(4));
            String school = obj.optString("school", "");
            itemSchool.put(valueColumn, school);
            items.add(itemSchool);

            // 学历
            Map<String, String> itemEdu = new HashMap<String, String>();
            itemEdu.put(keyColumn, labels.get(5));
            ConsultBean.EduType eduType = ConsultBean.EduType.fromId(obj.optInt("edu_id", 0));
            itemEdu.put(valueColumn, eduType.name);
            items.add(itemEdu);

            // 从业时间
            Map<String, String> itemWorkSince = new HashMap<String, String>();
            itemWorkSince.put(keyColumn, labels.get(6));
            String workSince = AppUtils.formatAge(obj.optInt("bgn_tmtp", 0));
            itemWorkSince.put(valueColumn, workSince);
            items.add(itemWorkSince);

            // 所获荣誉
            Map<String, String> itemHonor = new HashMap<String, String>();
            itemHonor.put(keyColumn, labels.get(7));
            String honor = obj.optString("honor_say", "");
            itemHonor.put(valueColumn, honor);
            items.add(itemHonor);

            // 服务案例
            Map<String, String> itemCases = new HashMap<String, String>();
            itemCases.put(keyColumn, labels.get(8));
            String cases = obj.optString("ins_say", "");
            itemCases.put(valueColumn, cases);
            items.add(itemCases);
        }

        companyDao.closeHelper();
        // The adapter reads the same items list, so one notify redraws all the rebuilt rows.
        adapter.notifyDataSetChanged();
    }


    /**
     * Reports page start and page end to the analytics library under TAG each time the visibility
     * hint changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            MobclickAgent.onPageStart(TAG);
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
    }

    public final void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Places the first data row, which is position 1 just after the header, offset pixels from the
     * top. If offset is 0 and the list has already scrolled past its top, the call returns and
     * keeps the user's position; any other offset forces the row into place. It also returns early
     * when the list view has not been injected.
     */
    public final void scrollToOffset(int offset) {
        if (detailList == null) {
            return;
        }

        if (offset == 0 && detailList.getFirstVisiblePosition() > 0) {
            return;
        }

        detailList.setSelectionFromTop(1, offset);
    }
}
