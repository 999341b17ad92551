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

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsProperties;
import unnamed.AppComponent;
import unnamed.DateProvider;
import unnamed.ItemContainer;
import unnamed.ItemListAdapter;
import unnamed.Logger;
import unnamed.RatingManager;
import unnamed.RatingStore;
import unnamed.SystemDateProvider;

/**
 * Two-step rating card. The first question flips to a second one whose text depends on the first
 * answer, and any second answer removes the card from its container.
 */
public class AppRatingView extends FrameLayout {

    public ViewGroup firstLayout;
    public ViewGroup secondLayout;

    public TypefaceTextView secondQuestion;
    public TypefaceTextView firstChoiceYes;
    public TypefaceTextView firstChoiceNo;
    public TypefaceTextView removeRatingItem;
    public TypefaceTextView secondChoiceNo;

    /**
     * These three fields are overwritten from the app component in onFinishInflate, so they are
     * set only once inflation has finished outside edit mode.
     */
    @Inject
    public RatingManager ratingManager;
    @Inject
    public unnamed.Analytics tracker;

    public ItemContainer container;

    @Inject
    public RatingStore ratingStore;
    /**
     * Set by the first-screen buttons and read by the second-screen buttons to choose between
     * opening the store and postponing.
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
        // Pushes the camera back in proportion to the view width and screen density, so the X-axis
        // rotation is not drawn oversized or clipped.
        setCameraDistance(getWidth() * scale);


        firstLayout.animate()
                .rotationX(90f)
                .setDuration(animationDuration)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        firstLayout.setVisibility(View.GONE);
                        // The view's animator keeps its listener for later animate() calls, so it
                        // is cleared here to stop this callback running again.
                        firstLayout.animate().setListener(null);
                        secondLayout.setVisibility(View.VISIBLE);
                        // Starts edge-on at -90 so the second layout turns into view and completes
                        // the flip begun by the first.
                        secondLayout.setRotationX(-90f);
                        secondLayout.animate()
                                .rotationX(0f)
                                .setDuration(animationDuration);
                    }
                });
    }

    /**
     * Removes only the first item of type 333 and notifies the adapter at that index. It does
     * nothing when no container is set or no item matches, and the cast needs the container to be
     * an ItemListAdapter.
     */
    public void removeRatingFromContainer() {
        if (container != null) {
            ItemListAdapter adapter = (ItemListAdapter) container;
            for (int i = 0; i < adapter.items.size(); i++) {
                // 333 is the item type of the rating card
                if (adapter.items.get(i).type == 333) {
                    adapter.items.remove(i);
                    adapter.onItemRemoved(i);
                    // Returning right after the removal means the shifted indices are never read.
                    return;
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The layout editor has no app component, so wiring and tracking are skipped there.
        if (isInEditMode() == false) {
            firstLayout = (ViewGroup) this.findViewById(R.id.first_layout);
            secondLayout = (ViewGroup) this.findViewById(R.id.second_layout);
            secondQuestion = (TypefaceTextView) this.findViewById(R.id.rating_second_question);
            firstChoiceYes = (TypefaceTextView) this.findViewById(R.id.rating_first_choice_yes);
            firstChoiceNo = (TypefaceTextView) this.findViewById(R.id.rating_first_choice_no);
            removeRatingItem = (TypefaceTextView) this.findViewById(R.id.rating_second_choice_yes);
            secondChoiceNo = (TypefaceTextView) this.findViewById(R.id.rating_second_choice_no);

            firstChoiceYes.setOnClickListener(view -> {
                secondQuestion.setText(getResources().getString(R.string.rating_question_yes));
                firstAnswerYes = true;
                flipToSecondLayout();
                tracker.track(new AnalyticsEvent("rating_yes", new AnalyticsProperties()));

            });

            firstChoiceNo.setOnClickListener(view -> {
                secondQuestion.setText(getResources().getString(R.string.rating_question_no));
                firstAnswerYes = false;
                flipToSecondLayout();
                tracker.track(new AnalyticsEvent("rating_no", new AnalyticsProperties()));

            });

            // This button is the second-question "yes". After a first "yes" it accepts and opens
            // the store page for this package; otherwise it postpones by 10. Both paths remove the
            // card.
            removeRatingItem.setOnClickListener(view -> {
                if (firstAnswerYes) {
                    ratingManager.onRatingAccepted();
                    try {
                        if (getContext().getPackageName() != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                            // Needed to start an activity from a context that may not be an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        Logger.error(e, "Market Intent not found");
                    }
                    tracker.track(new AnalyticsEvent("rating_yes_second", new AnalyticsProperties()));
                } else {
                    ratingManager.postponeRating(10);
                    tracker.track(new AnalyticsEvent("rating_no_second", new AnalyticsProperties()));
                }

                removeRatingFromContainer();
            });

            // Declining the second question postpones by 5 whatever the first answer was.
            secondChoiceNo.setOnClickListener(view -> {
                if (firstAnswerYes) {
                    ratingManager.postponeRating(5);
                } else {
                    ratingManager.postponeRating(5);
                }

                removeRatingFromContainer();
            });

            // The listeners above only read these fields when clicked, so assigning them after
            // registering the listeners is enough.
            final AppComponent mainComponent = ((AppComponent) MorningApplication.appComponent);
            ratingManager = mainComponent.ratingManager();
            tracker = mainComponent.analytics();
            ratingStore = mainComponent.ratingStore();
            tracker.track(new AnalyticsEvent("rating_first_screen", new AnalyticsProperties()));
        }
    }

    public void setContainer(ItemContainer container) {
        this.container = container;
    }

}
