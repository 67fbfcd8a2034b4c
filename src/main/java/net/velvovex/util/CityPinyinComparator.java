/*
 * Orders CityBean objects by their pinyin key, with "@" first, "#" last and all other keys
 * compared lexically.
 */
package net.velvovex.util;

import java.util.Comparator;

import net.velvovex.bean.CityBean;

/**
 * 城市按拼音排序
 */
public final class CityPinyinComparator implements Comparator {
    @Override
    public final int compare(final Object o1, final Object o2) {
        final CityBean city1 = (CityBean) o1;
        final CityBean city2 = (CityBean) o2;
        if (city1.getPy().equals(city2.getPy())) {
            return 0;
        }
        // Equal keys already returned 0, so reaching -1 means "@" is on the left or "#" is on the
        // right. For example, "@" vs "b" gives -1, "#" vs "b" gives 1, and "b" vs "@" gives 1.
        if (!city1.getPy().equals("@") && !city2.getPy().equals("#")) {
            if (city1.getPy().equals("#") || city2.getPy().equals("@")) {
                return 1;
            } 
            return city1.getPy().compareTo(city2.getPy());
        } 
        return -1;
    }
}
