/*
 * Custom FrameLayout for a rating card shown inside a list, with two question panels that each
 * have a yes and a no button. The constructor inflates the layout into itself, looks up the
 * panels, questions and buttons, and gives each button its own RatingChoiceClickListener.
 * applySize sets the text appearances and container width for a CardSize. animateFlipOut rotates
 * the first panel and hands the end of the animation to FlipAnimatorListener. removeRatingItem
 * deletes the card's entry from the host fragment's adapter. The analytics, callback and rating
 * manager are set through setters and start out null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;
import com.torralio.morning.R;
import com.torralio.morning.transversal.manager.RatingManager;

import java.util.Iterator;
import java.util.List;

public final class AppRatingView extends FrameLayout {

    public AnalyticsTracker analytics;

    public RatingCallback callback;

    public RatingManager ratingManager;

    /**
     * Current card size, S by default; applySize replaces it, and both style getters read it.
     */
    public CardSize size = CardSize.S;

    public RatingCampaign campaignId = RatingCampaign.FIRST_SCREEN_CAMPAIGN_ID;

    public final ViewGroup container;
    public final ViewGroup firstLayout;
    public final ViewGroup secondLayout;
    public final MaterialTextView firstQuestion;
    public final MaterialTextView secondQuestion;
    public final Button firstYesButton;
    public final Button firstNoButton;
    public final Button secondYesButton;
    public final Button secondNoButton;

    public boolean isAnimating;
    public boolean isVisibleFlag;

    public AppRatingView(Context context) {
        super(context, null, 0, 0);
        View inflate = View.inflate(context, R.layout.view_app_rating, this);
        View findViewById = inflate.findViewById(com.appsflyer.R.id.container);
        this.container = (ViewGroup) findViewById;
        View findViewById2 = inflate.findViewById(R.id.first_layout);
        this.firstLayout = (ViewGroup) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.second_layout);
        this.secondLayout = (ViewGroup) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.rating_first_question);
        this.firstQuestion = (MaterialTextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.rating_second_question);
        this.secondQuestion = (MaterialTextView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.rating_first_choice_yes);
        this.firstYesButton = (Button) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.rating_first_choice_no);
        this.firstNoButton = (Button) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.rating_second_choice_yes);
        this.secondYesButton = (Button) findViewById8;
        View findViewById9 = inflate.findViewById(R.id.rating_second_choice_no);
        this.secondNoButton = (Button) findViewById9;
        // Each listener gets its button's tag: 0 is first yes, 1 first no, 2 second yes, 3 second
        // no.
        this.firstYesButton.setOnClickListener(new RatingChoiceClickListener(this, 0));
        this.firstNoButton.setOnClickListener(new RatingChoiceClickListener(this, 1));
        this.secondYesButton.setOnClickListener(new RatingChoiceClickListener(this, 2));
        this.secondNoButton.setOnClickListener(new RatingChoiceClickListener(this, 3));
    }

    public final void animateFlipOut() {
        // Duration is the platform's short animation time, and the same value is handed to
        // FlipAnimatorListener.
        int integer = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Camera distance is density times current width; e.g. density 2.0 and width 540 px give
        // 1080.
        setCameraDistance(getResources().getDisplayMetrics().density * getWidth());
        ViewPropertyAnimator animate = this.firstLayout.animate();
        // Each builder step is null-checked, and the method returns at the first null, so in that
        // case no listener is attached.
        if (animate == null) {
            return;
        }
        // Turns the first panel 90 degrees about the X axis, which leaves it edge-on; what follows
        // is up to FlipAnimatorListener.
        ViewPropertyAnimator rotationX = animate.rotationX(90.0f);
        if (rotationX == null) {
            return;
        }
        ViewPropertyAnimator duration = rotationX.setDuration(integer);
        if (duration == null) {
            return;
        }
        ViewPropertyAnimator interpolator = duration.setInterpolator(new LinearInterpolator());
        if (interpolator == null) {
            return;
        }
        interpolator.setListener(new FlipAnimatorListener(this, integer));
    }

    /**
     * Ordinals 0 to 4 map to the XS to XL button styles, so the mapping depends on the declaration
     * order of CardSize's constants; any other ordinal goes to ErrorHandler.unexpectedValue and
     * yields 0.
     */
    private final int getButtonTextStyle() {
        CardSize cardSize = this.size;
        switch (cardSize.ordinal()) {
            case 0:
                return R.style.Lmm_DesignSystem_AppRatingView_Button_XS;
            case 1:
                return R.style.Lmm_DesignSystem_AppRatingView_Button_S;
            case 2:
                return R.style.Lmm_DesignSystem_AppRatingView_Button_M;
            case 3:
                return R.style.Lmm_DesignSystem_AppRatingView_Button_L;
            case 4:
                return R.style.Lmm_DesignSystem_AppRatingView_Button_XL;
            default:
                ErrorHandler.unexpectedValue();
                return 0;
        }
    }

    /**
     * Same ordinal-to-style mapping as getButtonTextStyle, applied to the question title styles.
     */
    private final int getTitleTextStyle() {
        CardSize cardSize = this.size;
        switch (cardSize.ordinal()) {
            case 0:
                return R.style.Lmm_DesignSystem_AppRatingView_Title_XS;
            case 1:
                return R.style.Lmm_DesignSystem_AppRatingView_Title_S;
            case 2:
                return R.style.Lmm_DesignSystem_AppRatingView_Title_M;
            case 3:
                return R.style.Lmm_DesignSystem_AppRatingView_Title_L;
            case 4:
                return R.style.Lmm_DesignSystem_AppRatingView_Title_XL;
            default:
                ErrorHandler.unexpectedValue();
                return 0;
        }
    }

    /**
     * The callback is cast to ElementsListFragment to reach its adapter, so it must be that type;
     * a null callback or a null adapter makes the call do nothing.
     */
    public final void removeRatingItem() {
        ArticleListAdapter articleListAdapter;
        RatingCallback ratingCallback = this.callback;
        if (ratingCallback == null || (articleListAdapter = ((ElementsListFragment) ratingCallback).adapter) == null) {
            return;
        }
        List items = articleListAdapter.items;
        // Removes the first list item whose type is the rating card (103)
        Iterator it = items.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                // -1 marks that no rating card was found; e.g. item types 5, 103, 103 stop at i =
                // 1, and only that one entry is removed.
                i = -1;
                break;
            }
            ElementItem item = (ElementItem) it.next();
            if (item.viewType == 103) {
                break;
            }
            i++;
        }
        if (i >= 0) {
            // The adapter is told about the same position right after the backing list changes, so
            // the list and its display stay in step.
            items.remove(i);
            articleListAdapter.notifyItemRemoved(i);
        }
    }

    public final void applySize(CardSize sizeOption) {
        // The size must be stored before the setTextAppearance calls, because getTitleTextStyle
        // and getButtonTextStyle read this.size.
        this.size = sizeOption;
        TextStyles.setTextAppearance(this.firstQuestion, getTitleTextStyle());
        TextStyles.setTextAppearance(this.secondQuestion, getTitleTextStyle());
        TextStyles.setTextAppearance(this.firstYesButton, getButtonTextStyle());
        TextStyles.setTextAppearance(this.firstNoButton, getButtonTextStyle());
        TextStyles.setTextAppearance(this.secondYesButton, getButtonTextStyle());
        TextStyles.setTextAppearance(this.secondNoButton, getButtonTextStyle());
        // XS takes the xs minimum width, S and M share the s width, and L and XL share the l
        // width; the value is written straight into the container's existing layout params.
        if (sizeOption == CardSize.XS) {
            this.container.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);
        }
        if (sizeOption == CardSize.S || sizeOption == CardSize.M) {
            this.container.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);
        }
        if (sizeOption == CardSize.L || sizeOption == CardSize.XL) {
            this.container.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);
        }
    }

    public final AnalyticsTracker getAnalytics() {
        return this.analytics;
    }

    public final RatingCallback getCallback() {
        return this.callback;
    }

    public final RatingManager getRatingManager() {
        return this.ratingManager;
    }

    public final void setAnalytics(AnalyticsTracker analyticsTracker) {
        this.analytics = analyticsTracker;
    }

    public final void setCallback(RatingCallback ratingCallback) {
        this.callback = ratingCallback;
    }

    public final void setRatingManager(RatingManager ratingManager) {
        this.ratingManager = ratingManager;
    }
}
