/*
 * Returns the versionName of the hard-coded package name, or the literal "NameNotFound" when the
 * package manager cannot find that package.
 */
package net.velvovex.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取应用版本号
 * 
 */
public final class AppVersionUtils {
    public static String getVersionName(final Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo("net.velvovex", PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (final PackageManager.NameNotFoundException nofind) {

        }
        return "NameNotFound";
    }
}
