/*
 * An input filter that removes ASCII spaces from inserted text and returns the rest as a plain
 * String.
 */
package net.velvovex.util;

import android.text.InputFilter;
import android.text.Spanned;

final class NoSpaceInputFilter implements InputFilter {
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                             int dend) {
    // Empty source, as on deletion, returns null so the edit is kept unchanged.
    if (source.length() <= 0) {
      return null;
    }
    // Works on the whole source rather than only the start..end slice.
    char[] oldChar = source.toString().toCharArray();
    char[] newChar = new char[oldChar.length];
    int count = 0;
    for (int i = 0; i < oldChar.length; i++) {
      if (oldChar[i] != ' ') {
        newChar[count++] = oldChar[i];
      }
    }
    return String.valueOf(newChar).trim();
  }
}
