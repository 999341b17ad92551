package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the rating card's flip: once the first question has turned edge-on, it is hidden and the
 * second one turns into view over the same duration.
 */
public final class FlipAnimatorListener extends AnimatorListenerAdapter {
    public final AppRatingView view;
    public final int duration;

    public FlipAnimatorListener(AppRatingView view, int duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.firstLayout.setVisibility(View.GONE);
        // The view's animator keeps its listener for later animate() calls, so it is cleared here.
        view.firstLayout.animate().setListener(null);
        view.secondLayout.setVisibility(View.VISIBLE);
        view.secondLayout.setRotationX(-90.0f);
        view.secondLayout.animate().rotationX(0.0f).setDuration(duration);
        view.isAnimating = false;
    }
}
