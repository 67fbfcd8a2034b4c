/*
 * Opens the consult detail screen from a scheme's query map, passing user_id as a long consult_id
 * and a consult_area derived from user_typ.
 */
package net.velvovex.web.scheme;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import net.velvovex.ui.consult.ConsultDetailAty2;

public class ConsultScheme implements BaseScheme {

	public static void detail(Context c, Map<String, String> map){
		String id = map.get("user_id");
		String type = map.get("user_typ");
		
		// Both keys must be present and non-empty; otherwise nothing opens.
		boolean idIsEmpty = (id == null || id.length() == 0);
		boolean typeIsEmpty = (type == null || type.length() == 0);
		if(typeIsEmpty || idIsEmpty){
			return;
		}
		
		// Both values must be decimal integers, since parseInt and parseLong throw
		// NumberFormatException otherwise.
		int userType = Integer.parseInt(type);
		int consultArea = 0;
        // user_typ 2 gives consult_area 1, 3 gives 2, and any other number, e.g. 1 or 5, gives 0.
        switch (userType) {
            case 2:
                consultArea = 1;
                break;
            case 3:
                consultArea = 2;
                break;
            default:
                consultArea = 0;
                break;
        }

        Intent intent = new Intent(c, ConsultDetailAty2.class);
        intent.putExtra("consult_id", Long.parseLong(id));
		intent.putExtra("consult_area", consultArea);
        c.startActivity(intent);
	}
}
