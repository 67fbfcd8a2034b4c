/* Stand-in server for the app's API: the news tab of the app's other version, categories 1113 (taken from the stored mainland news). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class NewsTabCmds {

	private final Store store;

	NewsTabCmds(Store store) {
		this.store = store;
	}

	JsonObject handle(Req r) {
		return r.cmd == 1113 ? categories() : null;
	}

	/** The categories of the mainland news ({catg_id, catg_nm}), in the order they first appear. */
	private JsonObject categories() {
		Set<Long> seen = new LinkedHashSet<>();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject n : store.objects("cn_news")) {
			if (seen.add(Req.num(n, "catg_id", 0))) {
				rows.add(Store.pick(n, "catg_id", "catg_nm"));
			}
		}
		return Req.items(rows);
	}
}
