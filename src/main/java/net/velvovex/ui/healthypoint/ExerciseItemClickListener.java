/*
 * Opens ExerciseDetailAty for a tapped exercise row after logging an analytics event. The row's
 * JSON in the activity's items list supplies the title, goods_id and points. The activity's catgId
 * supplies the category names for the event and is passed to the detail screen.
 */
package net.velvovex.ui.healthypoint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.bean.HealthyPointCatg;

import org.json.JSONObject;

/**
 * 条目点击
 */
final class ExerciseItemClickListener implements AdapterView.OnItemClickListener {
	
	final ExerciseListAty activity;
	
	ExerciseItemClickListener(ExerciseListAty activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 埋点：健康积分：详情
		Map<String, String> sc_map = new HashMap<String, String>();
		String catgName = HealthyPointCatg.getName(activity.catgId);
		// position indexes items directly. Missing fields fall back to an empty title and to 0 for
		// goods_id and points.
		String title = activity.items.get(position).optString("tit", "");
		sc_map.put("healthypoint_read_article", "健康积分-" + catgName + "-文章-" + title);
		String catg_en_name = HealthyPointCatg.getEnName(activity.catgId);
		// The event id is built per category from its English name; for example, a catg_en_name of
		// "run" gives "healthypoint_title_run".
		MobclickAgent.onEvent(activity, "healthypoint_title_" + catg_en_name, sc_map);
		Intent intent = new Intent(activity, ExerciseDetailAty.class);
		intent.putExtra("goods_id", activity.items.get(position).optInt("goods_id", 0));
		intent.putExtra("catg_id", activity.catgId);
		intent.putExtra("points", activity.items.get(position).optInt("points", 0));
		activity.startActivity(intent);
	}
	
}
