/*
 * Shows a two-step rating prompt as a card that flips from a first question to a second one.
 * Either first answer sets the wording of the second question, records the answer in
 * firstAnswerYes, flips the card and tracks an event. On the second screen, the yes choice after a
 * first yes accepts the rating and opens the store page. Every other second answer postpones the
 * rating. Every second answer then asks the container to remove the card. Dependencies come from
 * the application component when the view is inflated, and setContainer must be called before a
 * second answer for the card to be removed.
 */
package com.torralio.morning.transversal.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;

import java.util.Date;

import javax.inject.Inject;

import com.torralio.android.analytics.Analytics;
import com.torralio.android.analytics.Properties;
import com.torralio.android.analytics.events.Track;
import com.torralio.morning.transversal.listener.RatingContainer;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.tools.injection.AppComponent;
import unnamed.DateProvider;
import unnamed.Logger;
import unnamed.SystemDateProvider;

public class AppRatingView extends FrameLayout {

    public ViewGroup firstLayout;
    public ViewGroup secondLayout;

    public TypefaceTextView secondQuestion;
    public TypefaceTextView firstChoiceYes;
    public TypefaceTextView firstChoiceNo;
    public TypefaceTextView removeRatingItem;
    public TypefaceTextView secondChoiceNo;

    @Inject
    public RatingManager ratingManager;
    @Inject
    public Analytics tracker;

    /**
     * Owner of the card list. It stays null until setContainer is called, and while it is null the
     * card is never removed.
     */
    public RatingContainer container;

    @Inject
    public RatingManager ratingStore;
    /**
     * Answer to the first question. Both second-screen handlers read it to choose their branch.
     */
    public boolean firstAnswerYes;

    public AppRatingView(Context context) {
        this(context, null);
    }

    public AppRatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    private Date getCurrentDate() {
        DateProvider dateProvider = new SystemDateProvider();
        return new Date(dateProvider.getTime());
    }

    public void flipToSecondLayout() {
        final int animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        final float scale = getResources().getDisplayMetrics().density;
        // The camera distance grows with the view width so the 3D flip is not distorted. For
        // example, a width of 1080 px at density 3 gives 3240.
        setCameraDistance(getWidth() * scale);


        // First half of the flip turns the first layout edge-on at 90 degrees. The second half
        // then turns the second layout from -90 to 0, so each half takes the short animation time.
        firstLayout.animate()
                .rotationX(90f)
                .setDuration(animationDuration)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        firstLayout.setVisibility(View.GONE);
                        // The listener stays attached to this view's animator, so it is cleared so
                        // that later animations of firstLayout don't run this end callback again.
                        firstLayout.animate().setListener(null);
                        secondLayout.setVisibility(View.VISIBLE);
                        secondLayout.setRotationX(-90f);
                        secondLayout.animate()
                                .rotationX(0f)
                                .setDuration(animationDuration);
                    }
                });
    }

    /**
     * The container removes its first rating item and notifies its adapter at that index. It does
     * nothing when no container is set.
     */
    public void removeRatingFromContainer() {
        if (container != null) {
            container.removeRating();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview, no views are looked up and no listeners or dependencies
        // are set.
        if (isInEditMode() == false) {
            firstLayout = (ViewGroup) this.findViewById(R.id.first_layout);
            secondLayout = (ViewGroup) this.findViewById(R.id.second_layout);
            secondQuestion = (TypefaceTextView) this.findViewById(R.id.rating_second_question);
            firstChoiceYes = (TypefaceTextView) this.findViewById(R.id.rating_first_choice_yes);
            firstChoiceNo = (TypefaceTextView) this.findViewById(R.id.rating_first_choice_no);
            // This is the yes choice of the second screen. Choosing it always removes the card.
            removeRatingItem = (TypefaceTextView) this.findViewById(R.id.rating_second_choice_yes);
            secondChoiceNo = (TypefaceTextView) this.findViewById(R.id.rating_second_choice_no);

            firstChoiceYes.setOnClickListener(view -> {
                secondQuestion.setText(getResources().getString(R.string.rating_question_yes));
                firstAnswerYes = true;
                flipToSecondLayout();
                tracker.track(new Track("rating_yes", new Properties()));

            });

            firstChoiceNo.setOnClickListener(view -> {
                secondQuestion.setText(getResources().getString(R.string.rating_question_no));
                firstAnswerYes = false;
                flipToSecondLayout();
                tracker.track(new Track("rating_no", new Properties()));

            });

            removeRatingItem.setOnClickListener(view -> {
                if (firstAnswerYes) {
                    ratingManager.onRatingAccepted();
                    try {
                        // The store link is built only when a package name is available.
                        if (getContext().getPackageName() != null) {
                            // FLAG_ACTIVITY_NEW_TASK lets the start also work when the view's
                            // context is not an Activity.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        Logger.error(e, "Market Intent not found");
                    }
                    tracker.track(new Track("rating_yes_second", new Properties()));
                } else {
                    // After a first no, a second yes postpones the rating with 10 instead of
                    // accepting it.
                    ratingManager.postponeRating(10);
                    tracker.track(new Track("rating_no_second", new Properties()));
                }

                removeRatingFromContainer();
            });

            secondChoiceNo.setOnClickListener(view -> {
                if (firstAnswerYes) {
                    // Both first answers postpone with 5, so the second no does not depend on
                    // firstAnswerYes.
                    ratingManager.postponeRating(5);
                } else {
                    ratingManager.postponeRating(5);
                }

                removeRatingFromContainer();
            });

            // These assignments replace the @Inject fields. The listeners read the fields only
            // when clicked, so setting them after the listeners is fine. However, tracker must be
            // set before the tracking call below.
            final AppComponent mainComponent = MorningApplication.appComponent;
            ratingManager = mainComponent.ratingManager();
            tracker = mainComponent.analytics();
            ratingStore = mainComponent.ratingStore();
            // The first-screen impression is tracked once per inflation, even though no answer has
            // been given yet.
            tracker.track(new Track("rating_first_screen", new Properties()));
        }
    }

    public void setContainer(RatingContainer container) {
        this.container = container;
    }

}
