package net.velvovex.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情等四字节字符(代理对)，其余原样保留
 */
final class ExtraInputFilter implements InputFilter {
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                             int dend) {
    StringBuilder kept = null;
    for (int i = start; i < end; i++) {
      char c = source.charAt(i);
      if (Character.isSurrogate(c)) {
        if (kept == null) {
          kept = new StringBuilder(source.subSequence(start, i));
        }
      } else if (kept != null) {
        kept.append(c);
      }
    }
    // null keeps the source unchanged
    return kept == null ? null : kept.toString();
  }
}
