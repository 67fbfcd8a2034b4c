/*
 * Scans text for bracketed runs and lays an image span over each run that is a known name in
 * EmojiParser's map. getExpressionString compiles the pattern, calls dealExpression from index 0
 * and returns the span-bearing copy even if that call fails.
 */
package net.velvovex.im.imkit.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将[可怜]这样的表情格式解析为实际表情显示
 */

public class ParseEmojiMsgUtil {
	/**
	 * Non-greedy, so "[a]x[b]" gives two matches, "[a]" and "[b]", rather than one match spanning
	 * both.
	 */
	private static final String REGEX_STR = "\\[.+?\\]";
	private final static String TAG = ParseEmojiMsgUtil.class.getSimpleName();
	
	/**
	 * 通过正则表达式来匹配字符串
	 * 
	 * @param spannableString
	 *            要转换的字符串
	 * @param patten
	 *            通过Pattern.complile(regex)获得
	 * @param start
	 *            字符串起始转换位置
	 * @throws Exception
	 */
	public static void dealExpression(Context context,
			SpannableString spannableString, Pattern patten, int start)
			throws Exception {
		Matcher matcher = patten.matcher(spannableString);
		while (matcher.find()) {
			String key = matcher.group();
			// Matches that begin before start are skipped, which leaves earlier text untouched.
			if (matcher.start() < start) {
				continue;
			}

			Integer imgId = 0;
			Map<String, Integer> map = EmojiParser.getInstance().getEmojiMap();
			if (EmojiParser.getInstance().getEmojiMap().containsKey(key)) {
				imgId = map.get(key);
			}

			// Equal to matcher.end(), since the key is the whole match; bracketed text not found
			// in the map stays plain.
			int end = matcher.start() + key.length();
			if (imgId != null && imgId != 0) {
				ImageSpan imageSpan = new ImageSpan(context, imgId);
				spannableString.setSpan(imageSpan, matcher.start(), end,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}

		}

	}

	/**
	 * 解析字符串中是否包含表情，通过正则表达式寻找符合的字段。
	 * 
	 * @param emojiText
	 *            需要转换的字符串
	 * @return 转换后的SpannableString对象
	 */
	public static SpannableString getExpressionString(Context context,
			 String emojiText) {
		SpannableString spannableString = new SpannableString(
				emojiText);
		Pattern sinaPatten = Pattern.compile(REGEX_STR, // 表情的正则
				Pattern.CASE_INSENSITIVE); // 忽略正则表达式的大小写
		try {
			dealExpression(context, spannableString, sinaPatten, 0);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

		return spannableString;
	}
}
