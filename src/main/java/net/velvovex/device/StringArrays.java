/*
 * Holds one public static string array, which stays null until assigned.
 */
package net.velvovex.device;

public final class StringArrays {

	public static String[] names;

}
