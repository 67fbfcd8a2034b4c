/*
 * Shows a pull-to-refresh list of exercises for one category and one city. onCreate reads the
 * category id from the intent and the stored city from preferences as JSON, then builds the list
 * in onSetup. It then checks the city against the cached open-city list before loading. A picker
 * result with request 1 and result 1 reloads the list when the stored city id has changed. Rows
 * arrive through a ListLoader that loadExerciseList points at a HealthyPointProcessor; the loader
 * and the adapter share the items list.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.fendalia.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.adapter.ExerciseAdapter;
import net.velvovex.api.CityProcessor;
import net.velvovex.api.HealthyPointProcessor;
import net.velvovex.AppManager;
import net.velvovex.base.BaseActivity;
import net.velvovex.base.ListLoader;
import net.velvovex.bean.CityBean;
import net.velvovex.widget.ActionBarHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：ExerciseListAty
 * 类描述：运动列表界面
 */
public class ExerciseListAty extends BaseActivity {

    ExerciseAdapter adapter = null;
    /**
     * Row list shared by the adapter and the ListLoader.
     */
    List<JSONObject> items = new ArrayList<>();
    private PullToRefreshListView refreshListView = null;
    private ListView listView = null;
    private ListLoader loader = null;
    /**
     * Open-city list parsed from preferences; null until loadOpenCities finds one.
     */
    JSONArray cityArray = null;
    /**
     * Category id from the catg_id extra, 0 when absent; sent with every list request.
     */
    int catgId = 0;

    /**
     * Current city; it starts empty and is replaced from preferences or from the picker result.
     */
    CityBean city = new CityBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_exercise_list);
        catgId = this.getIntent().getIntExtra("catg_id", 0);
        String currCity = AppManager.getInstance().getPrefs().getString("exercise_current_city", "{}");
        // needLoc is true only when an empty string was stored, since the default value is "{}".
        boolean needLoc = currCity == null || 0 == currCity.length();
        if (!needLoc) {
            Gson gson = new Gson();
            // The default "{}" parses to a CityBean with default fields.
            city = gson.fromJson(currCity, CityBean.class);
        } else {
            currCity = AppManager.getInstance().getPrefs().getString("exercise_current_city", "{}");
            Gson gson = new Gson();
            city = gson.fromJson(currCity, CityBean.class);
        }

        // onSetup must run first because loadOpenCities uses widget, the loading dialog and,
        // through loadExerciseList, the loader that onSetup creates.
        onSetup();
        loadOpenCities();
    }

    @Override
    protected final void onSetup() {
        View root = findViewById(R.id.ll_actionbar_root);
        widget = root != null ? new ActionBarHelper(this) : null;
        Drawable cityDrawable = getResources().getDrawable(R.drawable.ic_healthypoint_city_down);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds must be set
        // here.
        cityDrawable.setBounds(0, 0, cityDrawable.getMinimumWidth(), cityDrawable.getMinimumHeight());
        widget.getTitleView().setCompoundDrawablePadding(5);
        widget.getTitleView().setCompoundDrawables(null, null, cityDrawable, null);
        widget.getTitleView().setOnClickListener(new OpenCitySelectListener(this));

        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_exercise);
        // Pull-down refresh is on and pull-up loading is off; further pages come from the
        // scroll-load binding below.
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setOnRefreshListener(new ExerciseRefreshListener(this));
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        adapter = new ExerciseAdapter(this, items);
        listView.setAdapter(adapter);
        loader = new ListLoader(this, refreshListView, items);
        loader.bindScrollLoad(new ExerciseDataListener(this));
        listView.setOnItemClickListener(new ExerciseItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled. The chosen city is read back from
        // preferences, not from the result intent.
        if (1 == requestCode) {
            if (1 == resultCode) {
                String currCity = AppManager.getInstance().getPrefs().getString("exercise_current_city", "");
                boolean needLoc = currCity == null || 0 == currCity.length();
                if (!needLoc) {
                    Gson gson = new Gson();
                    CityBean temp = gson.fromJson(currCity, CityBean.class);
                    int cityId = temp.getCi();
                    // The list reloads only when the city id changes; picking the same city keeps
                    // the current rows and title.
                    if (city.getCi() != cityId) {
                        city = temp;
                        widget.setTitle(city.getCn());
                        loadExerciseList();
                    }
                }
            }
        }
    }

    /**
     * Decides whether the stored city can be loaded. If no cached open-city list parses, it shows
     * the loading dialog and fetches the list through CityProcessor, which reports to
     * CityLoadCallback. If the list is non-empty, exercises load only when some entry's area_id
     * equals the city id; otherwise only the city name is shown. If the list is empty, the city is
     * reset to an empty CityBean and loaded as is.
     */
    private void loadOpenCities() {
        String citys = AppManager.getInstance().getPrefs().getString("exercise_open_citys", "");
        JSONArray array = null;
        try {
            // An empty or malformed string throws here, which leaves array null and triggers the
            // network fetch.
            array = new JSONArray(citys);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (array == null) {
            loadingDialog.show();
            CityProcessor processor = new CityProcessor();
            processor.setRequestType(CityProcessor.RequestType.GET_EXERCISE_CITY_LIST);
            processor.setListener(new CityLoadCallback(this));
            processor.execute();
        } else {
            cityArray = array;
            if (cityArray != null && cityArray.length() != 0) {
                boolean exist = false;
                for (int i = 0; i < cityArray.length(); ++i) {
                    JSONObject ojb = null;
                    try {
                        ojb = cityArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (ojb != null) {
                        // A missing area_id counts as 0.
                        if (city.getCi() == ojb.optInt("area_id", 0)) {
                            exist = true;
                        } else {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            widget.setTitle(city.getCn());
                        }
                    }
                }

                // For example, with area ids [3, 7] and city 7, the first entry mismatches and the
                // second sets exist, so the list loads.
                if (exist) {
                    widget.setTitle(city.getCn());
                    loadExerciseList();
                } else {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    widget.setTitle(city.getCn());
                }
            } else {
                city = new CityBean();
                widget.setTitle(city.getCn());
                loadExerciseList();
            }
        }
    }

    /**
     * Points the shared loader at a new exercise-list request for the current city and category,
     * then starts a load whose reply goes to ExerciseRequestCallback.
     */
    final void loadExerciseList() {
        HealthyPointProcessor processor = new HealthyPointProcessor();
        processor.setRequestType(HealthyPointProcessor.RequestType.GET_EXERCISE_LIST);
        processor.setCityId(city.getCi());
        processor.setCatgId(catgId);
        loader.setApi(processor);
        loader.loadData(true, new ExerciseRequestCallback(this));
    }
}
