/*
 * Miscellaneous app helpers: merging paged JSON lists without duplicates, clamping star ratings,
 * reading asset text, formatting ages and birthdays, choosing default avatars by sex, and starting
 * paged list loads. requestLists starts two company-list request chains, one per scope id. Each
 * request's PageLoadListener calls requestPage again with the next page until a response marks
 * loading as finished.
 */
package net.velvovex.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.velvovex.api.CompanyProcessor;
import net.velvovex.bean.PageQuery;
import net.velvovex.bean.UserBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONObject;

public class AppUtils {
	private static final String TAG = AppUtils.class.getSimpleName();

	/**
	 * 按distinctKey去重并合并列表：hasNext为true时追加到totalList末尾，否则插入到开头
	 */
	public static void mergeLists(final List<JSONObject> totalList, final List<JSONObject> appendList,
			final String distinctKey, final boolean hasNext) {
		// A single key set spans both lists, so the list scanned first keeps its items. With
		// hasNext, existing items win and duplicates are dropped from appendList; otherwise
		// appendList wins and older duplicates are removed from totalList. Nulls are removed from
		// both lists, and items lacking the key all share a null key, so only the first survives.
		// Both lists are mutated and must support Iterator.remove. Example: total [a, b1], append
		// [b2, c]. hasNext gives [a, b1, c]; otherwise the result is [b2, c, a].
		final Iterator<JSONObject> ite = totalList.iterator();
		final Iterator<JSONObject> apiite = appendList.iterator();
		final HashSet<Object> hs = new HashSet<Object>();
		JSONObject item;
		if (hasNext) {
			while (ite.hasNext()) {
				item = ite.next();
				if (item != null) {
					if (!hs.add(item.opt(distinctKey))) {
						ite.remove();
					}
				} else {
					ite.remove();
				}
			}
			while (apiite.hasNext()) {
				item = apiite.next();
				if (item != null) {
					if (!hs.add(item.opt(distinctKey))) {
						apiite.remove();
					}
				} else {
					apiite.remove();
				}
			}
			totalList.addAll(appendList);
		} else {
			while (apiite.hasNext()) {
				item = apiite.next();
				if (item != null) {
					if (!hs.add(item.opt(distinctKey))) {
						apiite.remove();
					}
				} else {
					apiite.remove();
				}
			}
			while (ite.hasNext()) {
				item = ite.next();
				if (item != null) {
					if (!hs.add(item.opt(distinctKey))) {
						ite.remove();
					}
				} else {
					ite.remove();
				}
			}
			totalList.addAll(0, appendList);
		}
	}

	/**
	 * 转换为五星制
	 */
	public static float toStarRating(double star) {
		// Clamps to 0..5 and rounds up, so 3.2 becomes 4.0 and 7 becomes 5.
		if (star < 0) {
			return 0;
		}
		if (star > 5) {
			return 5;
		}
		return (float) Math.ceil(star);
	}

	/**
	 * 读取本地Assets文件
	 */
	public static String readAssetText(final Context ctx, final String fileName) {
		// Lines are joined without separators, so line breaks are lost. On IOException the stack
		// trace is printed and whatever was read so far is returned, possibly an empty string.
		final StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			final java.io.InputStream is = ctx.getAssets().open(fileName);
			br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
	public static void requestLists() {
		// Scope 2 is requested before scope 1, each with a page size of 20. Each chain then
		// continues through its own PageLoadListener.
		final PageQuery pageQuery1 = new PageQuery();
		pageQuery1.pageSize = 20;
		requestPage(pageQuery1, 2);

		final PageQuery pageQuery2 = new PageQuery();
		pageQuery2.pageSize = 20;
		requestPage(pageQuery2, 1);
	}
	public static void requestPage(final PageQuery pageQuery, final int scopeId) {

		// The listener holds this same PageQuery and re-requests with it, so the query object is
		// updated in place page after page.
		new CompanyProcessor().setRequestType(CompanyProcessor.RequestType.GET_LIST).setAreaId(scopeId)
				.setPageInfo(pageQuery).setListener(new PageLoadListener(pageQuery, scopeId)).execute();
	}

	/**
	 * 格式化年限
	 */
	public static String formatAge(int param) {
		// param is a Unix time in seconds, and 0 means unknown, giving an empty string. Years are
		// 365 days and truncated, so about 3.7 years gives "3年". Less than one year and more than
		// 20 years get their fixed labels.
		if (param != 0) {
			int years = (int) ((System.currentTimeMillis() / 1000 - param) / (60 * 60 * 24 * 365));
			if (years <= 0) {
				return "1年以下";
			} else if (years > 20) {
				return "20年以上";
			} else {
				return years + "年";
			}
		}
		return "";
	}
	
	public static DisplayImageOptions getSexAvatarOptions(UserBean.UserSex sex) {
		// Any value other than MALE or FEMALE, including null, gets the no-sex portrait.
		return UserBean.UserSex.MALE == sex ? ImageOptions.Defaults.portraitMale
				: UserBean.UserSex.FEMALE == sex ? ImageOptions.Defaults.portraitFemale : ImageOptions.Defaults.portraitNoSex;
	}
	
	public static String formatBirthday(String birthday) {
		String formated = "";
		// Expects yyyyMMdd, so "19900215" becomes 1990年02月15日. Shorter input gives an empty
		// string, and null input throws.
		if (birthday.length() >= 8) {
			formated = birthday.subSequence(0, 4).toString() + "年" + birthday.subSequence(4, 6).toString() + "月"
					+ birthday.subSequence(6, 8).toString() + "日";
			return formated;
		}
		return formated;
	}
}
