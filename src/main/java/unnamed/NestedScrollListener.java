/*
 * Interface extending tv6 with one nested-scroll dispatch taking a view, five ints and an int
 * array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollListener extends tv6 {
    void dispatchNestedScroll(View view, int i, int i2, int i3, int i4, int i5, int[] values);
}
