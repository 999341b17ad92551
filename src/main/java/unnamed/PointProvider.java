package unnamed;

import android.graphics.PointF;

/**
 * Supplies a PointF for an integer index; each implementation defines which indices are valid.
 */
public interface PointProvider {
    PointF getPoint(int index);
}
