/*
 * Opens the question detail screen for the qid value from a scheme's query map, passed as a long
 * extra named QI.
 */
package net.velvovex.web.scheme;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import net.velvovex.ui.qa.QuestionDetailAty;
import net.velvovex.util.Logger;

public class QaScheme implements BaseScheme {

	public static void detail(Context c, Map<String, String> map){
		String id = map.get("qid");
		boolean idIsEmpty = (id == null || id.length() == 0);
		// A missing or empty qid opens nothing; a non-numeric one makes Long.parseLong throw.
		if(idIsEmpty){
			return;
		}
		Logger.log("qi"+id);
		Intent intent = new Intent(c, QuestionDetailAty.class);
        intent.putExtra("QI", Long.parseLong(id));
        c.startActivity(intent);
	}
}
