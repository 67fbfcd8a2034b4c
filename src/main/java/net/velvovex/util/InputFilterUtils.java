/*
 * Builds InputFilter arrays for EditText length limits, optionally followed by the shared
 * extraFilter. It also exposes a shared space-stripping filter and moves an EditText's cursor to
 * the end.
 */
package net.velvovex.util;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

public final class InputFilterUtils {

  /**
   * Single shared instances, handed to every field that uses them.
   */
  public static InputFilter noSpaceFilter = new NoSpaceInputFilter();
  public static InputFilter extraFilter   = new ExtraInputFilter();

  /**
   * 生成一个 LengthFilter，并追加 extraFilter.
   */
  public static InputFilter[] createLengthFilters(int maxChars) {
    return createLengthFilters(maxChars, true);
  }

  public static InputFilter[] createLengthFilters(int maxChars, boolean addExtraFilters) {
    // Android applies filters in array order, so extraFilter only sees text already cut to
    // maxChars.
    InputFilter lengthFilter = new InputFilter.LengthFilter(maxChars);
    if (addExtraFilters) {
      // 在 lengthFilter 后添加新的 filter
      return new InputFilter[] {lengthFilter, extraFilter};
    } else {
      return new InputFilter[] {lengthFilter};
    }
  }

  /**
   * 光标至于文本末端
   */
  public static void moveCursorToEnd(EditText editText) {
    CharSequence content = editText.getText();
    // Selection needs a Spannable. A collapsed selection at length() puts the cursor after the
    // last character.
    if (content instanceof Spannable) {
      Spannable spanText = (Spannable)content;
      Selection.setSelection(spanText, content.length());
    }
  }

}
