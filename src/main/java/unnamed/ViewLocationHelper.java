package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewLocationHelper {

    public static final ViewLocationHelper INSTANCE = new ViewLocationHelper();

    /**
     * Fills the matrix with the view's transform to the global coordinates of its root, shifted by the
     * difference between the root's location in its window and on screen, and copies it into the given values.
     */
    public final void mapPointsToScreen(View view, float[] points, Matrix touchInverseMatrix, int[] tempBuffer) {
        touchInverseMatrix.reset();
        view.transformMatrixToGlobal(touchInverseMatrix);
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }

        // tempBuffer needs at least two ints and is reused for both reads, so the screen offset is
        // saved in dx and dy before the window read overwrites it.
        view.getLocationOnScreen(tempBuffer);
        final int dx = tempBuffer[0];
        final int dy = tempBuffer[1];

        view.getLocationInWindow(tempBuffer);
        // The shift is window location minus screen location. A root at (0, 100) on screen and (0,
        // 0) in its window gives a shift of (0, -100).
        touchInverseMatrix.postTranslate(tempBuffer[0] - dx, tempBuffer[1] - dy);
        DpConverter.copyMatrix(touchInverseMatrix, points);
    }
}
