/*
 * Static pass-through that adds one visible line's left, top, right and bottom bounds to a
 * CursorAnchorInfo builder.
 */
package unnamed;

import android.view.inputmethod.CursorAnchorInfo;

public abstract class CursorAnchorHelper {

  public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
    builder.addVisibleLineBounds(f, f2, f3, f4);
  }
}
