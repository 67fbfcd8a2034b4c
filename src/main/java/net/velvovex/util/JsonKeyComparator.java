package net.velvovex.util;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * 按某个数值字段从大到小排序（新的在前）；缺少该字段按0计
 */
public final class JsonKeyComparator implements Comparator<JSONObject> {
    private final String key;

    public JsonKeyComparator(final String key) {
        this.key = key;
    }

    @Override
    public final int compare(final JSONObject o1, final JSONObject o2) {
        final long v1 = o1.optLong(key, 0);
        final long v2 = o2.optLong(key, 0);
        return v1 < v2 ? 1 : (v1 == v2 ? 0 : -1);
    }
}
