/*
 * Defines the ways a consult list can be ordered, each option pairing a numeric id with a display
 * label; fromId maps an id back to its option and toList turns every option into a JSON object for
 * a picker.
 */
package net.velvovex.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FilterBean
{

    public enum ConsultListOrder{

        FANS(1, "关注人数最高"),
        SCORE(2, "用户评价最好"),
        PRO_SCORE(3, "专业水平最高")
        ;

        public int id = -1;
        public String name = null;

        private ConsultListOrder(int i, String name){
            this.id = i;
            this.name = name;
        }

        /**
         * Linear scan in declaration order; an id with no match, such as 4, gives null, so callers
         * must check the result.
         */
        public static ConsultListOrder fromId(int id){
            ConsultListOrder _if = null;
            for (ConsultListOrder ift : ConsultListOrder.values()){
                if (ift.id == id){
                    _if = ift;
                    break;
                }
            }
            return _if;
        }

        public static List<JSONObject> toList(){
            ConsultListOrder[] orders = ConsultListOrder.values();
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (ConsultListOrder o : orders){
                JSONObject obj = new JSONObject();
                try {
                    // Keys are model_id and model_txt; an option whose put throws is logged and
                    // left out, so the list can be shorter than values().
                    obj.put("model_id", o.id);
                    obj.put("model_txt", o.name);
                    list.add(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return list;
        }
    }
}//end class
