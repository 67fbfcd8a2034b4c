/*
 * Builds a lookup from bracketed emoji names to drawable resource ids, once per process. It reads
 * the JSON list in emojiDataJson and resolves each id field by reflection on R.drawable.
 * getInstance lazily creates the single parser, and its constructor fills the map, so callers of
 * getEmojiMap get it ready. addFace separately turns a resource id and its text into a
 * SpannableString drawn as that image.
 */
package net.velvovex.im.imkit.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;

import net.velvovex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情解析类
 */
public class EmojiParser {
    private static EmojiParser mParser;

    private static final String TAG = EmojiParser.class.getSimpleName();

    public static String KEY_ID = "id";
    public static String KEY_NAME = "name";

    /**
     * Each entry pairs a drawable field name under id with the bracketed text under name;
     * SelectEmojiHelper also reads this same list to build its pages.
     */
    public static String emojiDataJson = "[{\"id\":\"emoji_kelian\",\"name\":\"[可怜]\"},"
            + "{\"id\":\"emoji_dajiao\",\"name\":\"[大叫]\"},"
            + "{\"id\":\"emoji_piezui\",\"name\":\"[撇嘴]\"},"
            + "{\"id\":\"emoji_deyi\",\"name\":\"[得意]\"},"
            + "{\"id\":\"emoji_hi\",\"name\":\"[哈喽]\"},"
            + "{\"id\":\"emoji_ganga\",\"name\":\"[尴尬]\"},"
            + "{\"id\":\"emoji_liubixie\",\"name\":\"[鼻血]\"},"
            + "{\"id\":\"emoji_hanxiao\",\"name\":\"[憨笑]\"},"
            + "{\"id\":\"emoji_mogui\",\"name\":\"[魔鬼]\"},"
            + "{\"id\":\"emoji_chifan\",\"name\":\"[吃饭]\"},"
            + "{\"id\":\"emoji_shuijiao\",\"name\":\"[睡觉]\"},  "
            + "{\"id\":\"emoji_feiwen\",\"name\":\"[飞吻]\"},"
            + "{\"id\":\"emoji_daku\",\"name\":\"[大哭]\"},"
            + "{\"id\":\"emoji_banzhuan\",\"name\":\"[板砖]\"},"
            + "{\"id\":\"emoji_chuangketie\",\"name\":\"[伤贴]\"},"
            + "{\"id\":\"emoji_zhadan\",\"name\":\"[炸弹]\"},"
            + "{\"id\":\"emoji_semimi\",\"name\":\"[色色]\"},"
            + "{\"id\":\"emoji_ziya\",\"name\":\"[龇牙]\"},"
            + "{\"id\":\"emoji_shaoxiang\",\"name\":\"[烧香]\"},"
            + "{\"id\":\"emoji_fennu\",\"name\":\"[愤怒]\"},"
            + "{\"id\":\"emoji_han\",\"name\":\"[寒冷]\"},"
            + "{\"id\":\"emoji_qiang\",\"name\":\"[强大]\"},"
            + "{\"id\":\"emoji_liulei\",\"name\":\"[流泪]\"}, "
            + "{\"id\":\"emoji_baiyan\",\"name\":\"[白眼]\"},"
            + "{\"id\":\"emoji_liukoushui\",\"name\":\"[口水]\"},"
            + "{\"id\":\"emoji_daxiao\",\"name\":\"[大笑]\"},"
            + "{\"id\":\"emoji_liubiti\",\"name\":\"[鼻涕]\"},"
            + "{\"id\":\"emoji_xia\",\"name\":\"[惊吓]\"},"
            + "{\"id\":\"emoji_shoushang\",\"name\":\"[受伤]\"},"
            + "{\"id\":\"emoji_qiudale\",\"name\":\"[糗了]\"},"
            + "{\"id\":\"emoji_keai\",\"name\":\"[可爱]\"},"
            + "{\"id\":\"emoji_aoman\",\"name\":\"[傲慢]\"},"
            + "{\"id\":\"emoji_lenghan\",\"name\":\"[冷汗]\"},"
            + "{\"id\":\"emoji_jingya\",\"name\":\"[惊讶]\"}]";

    /**
     * Maps name text to resource id; only entries whose drawable was found are present.
     */
    public Map<String, Integer> emojiMap;
    
    private EmojiParser() {
        convert2Map();
    }
    
    public static EmojiParser getInstance() {
        // Checked a second time under the class lock, so two threads racing here construct only
        // one parser.
        if (mParser == null) {
        	synchronized (EmojiParser.class) {
        		if (mParser == null) {
        			mParser = new EmojiParser();
        		}
        	}
        }
        return mParser;
    }

    public Map<String, Integer> getEmojiMap() {
        return emojiMap;
    }

    private void convert2Map() {
        emojiMap = new HashMap<String, Integer>();

        JSONArray array;
        try {
            // A JSONException stops the loop, but entries already added stay in the map.
            array = new JSONArray(emojiDataJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);

                int drawableId = 0;
                try {
                    // 通过反射从R.drawable取资源id
                    String drawbleId = R.drawable.class.getDeclaredField(object.optString(KEY_ID)).get(null).toString();
                    drawableId = Integer.parseInt(drawbleId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                // drawableId stays 0 when any of the caught reflection errors occurs, so names
                // without a matching drawable are left out of the map.
                if (object != null && drawableId != 0) {
                    // The name becomes the key, so a repeated name keeps the resource id of its
                    // last entry.
                    emojiMap.put(object.optString(KEY_NAME, ""), drawableId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加表情
     * @param imageId
     * @param text
     */
    public SpannableString addFace(Context context, int imageId, String text) {
        // Null or empty text gives null, so callers must check the result before using it.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(imageId);
        // The drawable is sized to its own intrinsic width and height, since ImageSpan draws
        // within these bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, text);
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole text, so a four-character name is replaced from index 0 to 4;
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image.
        spannableString.setSpan(imageSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
