/*
 * Wraps one private SharedPreferences file, named at construction, with typed put and get helpers.
 * Every write opens its own editor and calls commit, which writes synchronously, so each put is
 * persisted on its own and can block the calling thread. saveUser stores the whole user profile in
 * one commit, while saveChatUser stores only the serialized chat user.
 */
package net.velvovex.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.velvovex.bean.UserBean;

public final class PreferenceStore {
    /**
     * Fixed for the instance's lifetime; instances built with the same file name read and write
     * the same data.
     */
    private final SharedPreferences prefs;

    public PreferenceStore(final Context ctx, final String pfn) {
        prefs = ctx.getSharedPreferences(pfn, Context.MODE_PRIVATE);
    }

    /**
     * 存储String
     * 
     */
    public final void putString(final String key, final String value) {
        // commit blocks until the value is written, and its boolean success result is ignored here
        // and in the other writers.
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * 存储int
     * 
     */
    public final void putInt(final String key, final int value) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * 存储long
     * 
     */
    public final void putLong(final String key, final long value) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    /**
     * 存储boolean
     * 
     */
    public final void putBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * get String
     * 
     */
    public final String getString(final String key, final String defValue) {
        // Getters return defValue when the key is absent. A key stored under a different type
        // makes SharedPreferences throw ClassCastException.
        return prefs.getString(key, defValue);
    }

    /**
     * get int
     * */
    public final int getInt(final String key, final int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * get long
     */
    public final long getLong(final String key, final long defValue) {
        return prefs.getLong(key, defValue);
    }

    /**
     * get boolean
     */
    public final boolean getBoolean(final String key, final boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * 是否存在相应的key
     */
    public final boolean contains(final String key) {
        return prefs.contains(key);
    }

    /**
     * 删除Key
     */
    public final void remove(final String key) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        edit.commit();
    }

    public final void saveChatUser(final UserBean user) {
        final SharedPreferences.Editor editor = prefs.edit();
        // If serialization throws, the stack trace is printed and commit still runs, so any
        // earlier chat_user value stays in place.
        try {
            editor.putString("chat_user", Serializer.serialize(user.getChatUser()));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public final void saveUser(final UserBean user) {
        final SharedPreferences.Editor editor = prefs.edit();
        // Every field goes into one editor, so the single commit at the end stores them together.
        editor.putString("name", user.getName());
        editor.putLong("user_id", user.getUserId());
        editor.putString("token", user.getToken());
        editor.putString("rc_token", user.getRcToken());
        editor.putString("nick_nm", user.getNickName());
        editor.putString("image_url", user.getImageUrl());
        editor.putInt("type", user.getType());
        editor.putInt("sex", user.getSex());
        editor.putInt("prob_id", user.getProbId());

        // Timestamps, points and user_id are longs, while type, sex and ids are ints. Readers must
        // use the matching getter for each key.
        editor.putLong("info_tmtp", user.getInfoTmtp());
        editor.putLong("consumer_tmtp", user.getConsumerTmtp());
        editor.putLong("agentCN_tmtp", user.getAgentCnTmtp());
        editor.putLong("agentHK_tmtp", user.getAgentHkTmtp());
        editor.putInt("third_id", user.getThirdId());
        editor.putBoolean("is_third_login", user.isThirdLogin());
        editor.putLong("points", user.getPoints());
        editor.putLong("healthy_point_record", user.getHealthyPointRecord());
        try {
            editor.putString("chat_user", Serializer.serialize(user.getChatUser()));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Non-consultants, and consultants without info, get "{}" so readers always find a JSON
        // object string.
        if (user.isConsultant() && user.getConsultInfo() != null) {
            editor.putString("consult_info", user.getConsultInfo().toJsonString());
        } else {
            editor.putString("consult_info", "{}");
        }
        editor.commit();
    }

}
