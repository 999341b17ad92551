package com.torralio.morning.edition.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.transversal.ui.holder.CardViewHolderHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Create a dynamic card animation of overshoot type growth.
  */
public class CardAnimation {

    /** Time of animation for card grew's. */
    public static final int ANIMATION_DURATION = 1000;

    /** Starting scale for each card at its appearance. */
    public static final int STARTING_SCALE = 2;

    /** Minimum scale for each card at the end of the animation. */
    public static final float MINIMUM_SCALE = 0.5f;

    /** Tension of overshoot. Higher it is, more layout's grow up with leaping effect. */
    public static final float OVERSHOOT_TENSION = 0.4f;

    /** Final Y translation of each card. */
    public static final int TRANSLATION_Y = 0;

    /** Article count above which the animation starts from the middle of the list. */
    public static final int MINIMUM_ARTICLES_LIST_DENSITY = 10;

    /** Reference on layout card animation. */
    private final WeakReference<ViewGroup> mAnimationLayoutRef;

    /** Size of article list. */
    private final int mSizeArticleList;

    /** Starting point of article list. Will be adjust if the size of article list if higher than 10. */
    private final int mListStart;

    /** Interpolator used for translation and scale (leap effect). */
    private final Interpolator mInterpolator;

    /** Time interpolator for delay between each card. */
    private final Interpolator mTimeInterpolator;

    /** Listener called at the end of the animation. */
    private AnimationFinishedListener mListener;

    /**
     * Listener to inform caller of animation's end.
     */
    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }

    /**
     * Base constructor. Will inflate layout using {@link ViewGroup}
     *
     * @param context The current context
     * @param articleList List to display in card style in the main view.
     * @param animatedLayout Layout where we will append cards.
     * @param pictureDirectory Directory of the pictures used by the cards
     * @param maxCard Number of articles left out of the animation
     */
    public CardAnimation(final Context context, final List<Article> articleList, final ViewGroup animatedLayout, final File pictureDirectory, final int maxCard) {

        // Copy the list so the reverse below leaves the caller's list in its original order.
        final List<Article> originArticleList = new ArrayList<>(articleList);
        mAnimationLayoutRef = new WeakReference<>(animatedLayout);

        // Reverse in order that first articles are in front of others
        Collections.reverse(originArticleList);

        // maxCard articles at the end of the reversed list are never inflated. If maxCard is
        // larger than the list size, this is negative and no card is added.
        mSizeArticleList = originArticleList.size() - maxCard;
        // mListStart is 1-based. For 24 articles and maxCard 4, the size is 20, so the start is 10
        // and 11 cards are built (indices 9 to 19). At 10 or fewer, the start is 1 and every
        // counted article gets a card.
        mListStart = (mSizeArticleList > MINIMUM_ARTICLES_LIST_DENSITY) ? mSizeArticleList / 2 : 1;

        mInterpolator = new OvershootInterpolator(OVERSHOOT_TENSION);
        mTimeInterpolator = new AccelerateInterpolator();

        final LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
        final CardViewHolderHelper helper = new CardViewHolderHelper(context.getApplicationContext(), pictureDirectory);

        // Subtract 1 to turn the 1-based mListStart into a list index.
        for (int index = mListStart - 1; index < mSizeArticleList; index++) {
            final Article article = originArticleList.get(index);
            // Inflating with attachToRoot false applies the parent's layout params without adding
            // the view. It is added explicitly after binding.
            final View view = inflater.inflate(article.getCardStyle().getCompleteResLayout(), animatedLayout, false);
            helper.onBindViewHolder(helper.getCardViewHolder(view, article.getCardStyle()), article);
            // Cards stay hidden until the pre-draw pass moves them below the layout, so they never
            // flash at their final position.
            view.setVisibility(View.INVISIBLE);
            animatedLayout.addView(view);
        }
    }

    /**
     * Starts the card animation through a {@link android.view.ViewTreeObserver.OnPreDrawListener}
     * once the layout is about to be drawn.
     */
    public void animate() {
        final ViewGroup layout = mAnimationLayoutRef.get();
        if (layout != null) {
            // Pre-draw runs after layout, so the card width and layout height used for pivot and
            // translation are known by then.
            layout.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener(layout));
        }
    }

    /**
     * Set {@link AnimationFinishedListener}
     *
     * @param listener listener
     */
    public void setListener(final AnimationFinishedListener listener) {
        mListener = listener;
    }


    /**
     * Pre-draw listener that shows each card and runs a translation + scale animation on it,
     * moving the cards up from below the layout.
     */
    private class OnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        /** Animation layout. */
        private final ViewGroup mAnimationLayout;

        /** Constructor with parameter.
         * @param animationLayout layout holding the cards to animate
         */
        public OnPreDrawListener(final ViewGroup animationLayout) {
            mAnimationLayout = animationLayout;
        }

        @Override
        public boolean onPreDraw() {
            float delay = 0;

            // Stop listening pre draw
            mAnimationLayout.getViewTreeObserver().removeOnPreDrawListener(this);

            for (int i = 0; i < mAnimationLayout.getChildCount(); ++i) {
                // Set as visible
                final View layout = mAnimationLayout.getChildAt(i);
                layout.setVisibility(View.VISIBLE);

                // Scale and starting translation
                layout.setTranslationY(mAnimationLayout.getHeight() * STARTING_SCALE);
                layout.setPivotX(layout.getWidth() / 2.0f);
                layout.setPivotY(0);
                layout.setScaleX(STARTING_SCALE);
                layout.setScaleY(STARTING_SCALE);

                // Scale value
                final float scaleValue = (float) (mListStart + i) / mSizeArticleList;
                // Small ratios are clamped: with start 1 and size 4, child 0 would get 0.25 but
                // ends at 0.5.
                final float scaleCalculated = (scaleValue >= MINIMUM_SCALE) ? scaleValue : MINIMUM_SCALE;

                // Calculate the delay to add to animation
                final long delayCalculate = (long) (mTimeInterpolator.getInterpolation(delay) * ANIMATION_DURATION);
                delay += 0.1f;

                // Do smooth scale + translation
                layout.animate().setInterpolator(mInterpolator).scaleY(scaleCalculated).scaleX(scaleCalculated).translationY(TRANSLATION_Y).setStartDelay(delayCalculate)
                        .setDuration(ANIMATION_DURATION);

                // Notify the listener at the end of the last card's animation
                if(mListener != null && i + 1 == mAnimationLayout.getChildCount()) {
                    layout.animate().setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            mListener.onAnimationFinished();
                        }
                    });
                }
            }
            // Returning true lets this frame draw with the starting positions already set.
            return true;
        }
    }
}
