/*
 * Animator listener that, when the animation starts, sets a view's layout width and height to
 * fixed values and requests a new layout. Cancel, end and repeat only check that the animator is
 * non-null.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public final class SizeAnimatorListener implements Animator.AnimatorListener {
    public final int height;
    public final View view;
    public final int width;

    public SizeAnimatorListener(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
        View view = this.view;
        // The size is applied when the animation starts, not when it ends; requestLayout is needed
        // because writing the layout param fields alone does not lay the view out again.
        view.getLayoutParams().width = this.width;
        view.getLayoutParams().height = this.height;
        view.requestLayout();
    }
}
