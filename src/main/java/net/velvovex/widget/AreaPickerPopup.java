/*
 * Bottom popup with up to three linked wheels for choosing a province, city and district from the
 * local area table, then saving the choice as one user-info field. The info object sets the field
 * name, the current value and the title. It also sets how many wheels show (wheel_type 1, 2, or
 * anything else for three) and whether provinces come from CityBean instead of the table. Each
 * lower wheel's list is refilled by querying rows whose parent_id is the id selected on the wheel
 * above, and onChanged drives those refills. Confirm builds a joined name and an id and sends a
 * request only when the id differs from the current one; the request callback reports success to
 * the caller's VoidCallback.
 */
package net.velvovex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.api.UserProcessor;
import net.velvovex.bean.CityBean;
import net.velvovex.callback.VoidCallback;
import net.velvovex.database.AppDatabaseHelper;
import net.velvovex.database.AreaDao;
import net.velvovex.util.Logger;
import net.velvovex.wheel.WheelChangeListener;
import net.velvovex.wheel.WheelView;
import net.velvovex.wheel.adapter.JsonObjectWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaPickerPopup implements View.OnClickListener, WheelChangeListener {

    private static final String TAG = AreaPickerPopup.class.getSimpleName();

    /**
     * Package-private so the dismiss listener and the request callback can reach it for the window
     * and for toasts.
     */
    Context context = null;

    private PopupWindow popup = null;

    private String titleText = null;

    private WheelView provinceWheel = null;
    private WheelView cityWheel = null;
    private WheelView areaWheel = null;
    private JSONObject info = null;
    private boolean isProvince = false;
    private String fieldName = "";
    /**
     * Id currently stored for the field; confirm skips the request when the chosen id equals it,
     * and updates it before sending.
     */
    private int fieldValue = 0;
    private int wheelType = 0;

    /**
     * Row lists backing the wheels by index: each wheel's current item indexes into its list, and
     * a refill clears the list in place.
     */
    private List<JSONObject> provinces = null;
    private List<JSONObject> cities = null;
    private List<JSONObject> areas = null;

    /**
     * Called by AreaPickerRequestCallback only after the save request succeeds.
     */
    VoidCallback listener;

    private AreaDao db;

    public AreaPickerPopup(Context context, JSONObject info, VoidCallback listener) {
        this.context = context;
        this.listener = listener;
        this.info = info;

        db = new AreaDao(new AppDatabaseHelper(this.context));

        fieldName = this.info.optString("field_name", "");
        fieldValue = this.info.optInt("field_value", 0);
        titleText = this.info.optString("title", "");
        wheelType = this.info.optInt("wheel_type", 0);
        isProvince = this.info.optBoolean("province_type", false);
        provinces = new ArrayList<JSONObject>();
        cities = new ArrayList<JSONObject>();
        areas = new ArrayList<JSONObject>();

        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ppw_area, null);

        Button cancel = (Button) contentView.findViewById(R.id.btn_ppw_cancel);
        Button confirm = (Button) contentView.findViewById(R.id.btn_ppw_confirm);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_ppw_title);
        tvTitle.setText(titleText);

        provinceWheel = (WheelView) contentView.findViewById(R.id.wheel_province);
        cityWheel = (WheelView) contentView.findViewById(R.id.wheel_city);
        areaWheel = (WheelView) contentView.findViewById(R.id.wheel_area);

        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        areaWheel.setVisibleItems(7);

        // Provinces must be loaded and the province wheel set to item 0 before loadCities, which
        // reads that wheel's current item to pick the parent id.
        loadProvinces();
        provinceWheel.setViewAdapter(new JsonObjectWheelAdapter(this.context, provinces));
        provinceWheel.setCurrentItem(0);
        provinceWheel.addChangingListener(this);

        if (1 == wheelType) {
            cityWheel.setVisibility(View.GONE);
            areaWheel.setVisibility(View.GONE);
        } else if (2 == wheelType) {
            areaWheel.setVisibility(View.GONE);
            loadCities();
            // With wheel_type 2 the city listener is added, but onChanged ignores city changes in
            // that mode, since no district wheel is shown.
            cityWheel.addChangingListener(this);
        } else {
            loadCities();
            loadAreas();
            cityWheel.addChangingListener(this);
        }

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new AreaPickerDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Joined display name of the choice; this local shadows the areas list field, so the
        // district list is reached as this.areas below.
        String areas = "";

        switch (id) {
            case R.id.btn_ppw_confirm:
                int areaId;
                JSONObject area = null;

                // Confirm reads a selection for wheel_type 1 and 2. Any other value reads all
                // three wheels, as all three are shown.
                if (1 == wheelType) {
                    area = provinces.get(provinceWheel.getCurrentItem());

                    if (area instanceof JSONObject) {
                        areas = area.optString("area_name", "");
                    }
                } else if (2 == wheelType) {
                    // The index is checked against the list size because a province may have no
                    // cities; then area stays null, the id becomes 0 and nothing is sent.
                    area = cityWheel.getCurrentItem() < cities.size() ? cities.get(cityWheel.getCurrentItem()) : null;

                    JSONObject p = provinces.get(provinceWheel.getCurrentItem());
                    if (area instanceof JSONObject && p instanceof JSONObject) {
                        areas = p.optString("area_name", "");
                        areas += area.optString("area_name", "");
                    }
                } else {
                    try {
                        // Throws when the city has no districts, and the catch builds an area with
                        // id -1 and an empty name so the city itself is the choice: province "P"
                        // and city "C" with an empty district list give the name "PC" and id -1.
                        area = this.areas.get(areaWheel.getCurrentItem());
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        area = new JSONObject();

                        try {
                            area.put("area_id", -1);
                            area.put("area_name", "");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }


                    JSONObject p = provinces.get(provinceWheel.getCurrentItem());
                    JSONObject c = cityWheel.getCurrentItem() < cities.size() ? cities.get(cityWheel.getCurrentItem()) : null;
                    // Without a city there is no valid district either, so the id falls to 0 and
                    // no request is made.
                    if (c == null) {
                        area = null;
                    }
                    if (c instanceof JSONObject && c instanceof JSONObject && area instanceof JSONObject) {
                        areas = p.optString("area_name", "");
                        areas += c.optString("area_name", "");
                        areas += area.optString("area_name", "");
                    }
                }

                if (area instanceof JSONObject) {
                    areaId = area.optInt("area_id", 0);
                } else {
                    areaId = 0;
                }

                // -1 marks a city without districts; it is always submitted
                if (!(0 == areaId || (areaId == fieldValue && -1 != areaId))) {
                    fieldValue = areaId;
                    // The joined name is passed through setToken alongside the numeric id.
                    UserProcessor processor = new UserProcessor()
                            .setRequestType(UserProcessor.RequestType.SET_MY_USER_INFO)
                            .setFieldName(fieldName)
                            .setValue(fieldValue)
                            .setToken(areas);

                    // For srv_area_id the chosen row's parent_id is sent as the default city id,
                    // or 0 when no row has that id.
                    if ("srv_area_id".equals(fieldName)) {
                        AreaDao areaDao = new AreaDao(new AppDatabaseHelper(context));
                        JSONObject areaObj = areaDao.queryFirst("`area_id`=?", new String[]{String.valueOf(areaId)});
                        areaDao.closeHelper();

                        int defaultCityId = areaObj != null ? areaObj.optInt("parent_id", 0) : 0;
                        processor.setDefaultCityId(defaultCityId);
                    }

                    processor.setListener(new AreaPickerRequestCallback(this))
                            .execute();
                }

                // The popup closes at once, before the request completes; the caller learns of
                // success only through the VoidCallback.
                popup.dismiss();
                break;
            case R.id.btn_ppw_cancel:
                popup.dismiss();
                break;
        }
    }

    @Override
    public final void onChanged(WheelView wheel) {
        // A province change refills the cities, and in three-wheel mode then the districts;
        // loadCities resets the city wheel to 0 first, so the districts shown are those of the
        // first city.
        if (wheel == provinceWheel) {
            if (1 != wheelType) {
                if (2 == wheelType) {
                    loadCities();
                } else {
                    loadCities();
                    loadAreas();
                }
            }
        } else if (wheel == cityWheel && 1 != wheelType && 2 != wheelType) {
            loadAreas();
        }
    }

    /**
     * Top-level rows are those with parent_id 1, unless province_type asks for CityBean's list; a
     * null list from either source leaves provinces empty.
     */
    private void loadProvinces() {
        JSONArray pro = null;
        provinces.clear();

        if (isProvince) {
            List<JSONObject> hk = CityBean.getHKProvinces();

            if (hk != null) {
                provinces.addAll(hk);
            }
        } else {
            pro = db.queryJsonArray("parent_id = ?", new String[]{ "1" });

            if (pro != null && pro.length() > 0) {
                for (int i = 0; i < pro.length(); i++) {
                    provinces.add(pro.optJSONObject(i));
                }
            }
        }
    }

    private void loadCities() {
        int provinceId;

        // An out-of-range index, as with an empty province list, falls back to parent id 0 rather
        // than failing.
        try {
            JSONObject province = provinces.get(provinceWheel.getCurrentItem());

            if (province instanceof JSONObject) {
                provinceId = province.optInt("area_id", 0);
            } else {
                provinceId = 0;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            provinceId = 0;
        }

        JSONArray city = db.queryJsonArray("parent_id = ?", new String[]{ String.valueOf(provinceId) });
        cities.clear();

        if (city != null && city.length() > 0) {
            for (int i = 0; i < city.length(); i++) {
                cities.add(city.optJSONObject(i));
            }
        }

        Logger.log(TAG, "mCities: " + cities.toArray().toString());
        for(JSONObject obj : cities) {
            Logger.log(TAG, "mCities: " + obj.optString("area_name"));
        }

        // A new adapter is set on every refill and the selection is reset to 0, so the previous
        // city choice is not kept.
        cityWheel.setViewAdapter(new JsonObjectWheelAdapter(this.context, cities));
        cityWheel.setCurrentItem(0);
    }

    private void loadAreas() {
        int cityId;

        try {
            JSONObject city = cities.get(cityWheel.getCurrentItem());

            if (city instanceof JSONObject) {
                cityId = city.optInt("area_id", 0);
            } else {
                cityId = 0;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            cityId = 0;
        }

        JSONArray area = db.queryJsonArray("parent_id = ?", new String[]{ String.valueOf(cityId) });
        areas.clear();

        if (area != null && area.length() > 0) {
            for (int i = 0; i < area.length(); i++) {
                areas.add(area.optJSONObject(i));
            }
        }

        areaWheel.setViewAdapter(new JsonObjectWheelAdapter(this.context, areas));
        areaWheel.setCurrentItem(0);
    }

    /**
     * Shows the popup at the bottom of v's window and dims the host activity to half alpha;
     * AreaPickerDismissListener restores it only for a BaseActivity context.
     */
    public final void show(View v) {
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        if (context instanceof Activity) {
            Activity mActivity = (Activity) context;

            WindowManager.LayoutParams params = mActivity.getWindow()
                    .getAttributes();

            params.alpha = 0.5f;
            mActivity.getWindow().setAttributes(params);
        }
    }
}
