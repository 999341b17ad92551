package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torralio.morning.R;

/**
 * A choice on the rating card: 0 first-yes, 1 first-no (both flip to the second question, whose
 * text follows the answer), 2 second-yes (after a first "yes" the rating is done and the store
 * page opens, else the card comes back after 10 more editions), 3 second-no (back after 5). Both
 * second answers remove the card.
 */
public final class RatingChoiceClickListener implements View.OnClickListener {
    public final AppRatingView view;
    public final int choice;

    public RatingChoiceClickListener(AppRatingView view, int choice) {
        this.view = view;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        AppRatingView view = this.view;
        switch (choice) {
            case 0:
            case 1:
                if (view.isAnimating) {
                    return;
                }
                view.isAnimating = true;
                view.campaignId = choice == 0 ? RatingCampaign.SECOND_SCREEN_YES_CAMPAIGN_ID : RatingCampaign.SECOND_SCREEN_NO_CAMPAIGN_ID;
                view.secondQuestion.setText(choice == 0 ? R.string.rating_question_yes : R.string.rating_question_no);
                view.animateFlipOut();
                if (view.analytics != null) {
                    view.analytics.track(new RatingDisplayedEvent(view.campaignId, 2), null);
                }
                return;
            case 2:
                if (view.campaignId == RatingCampaign.SECOND_SCREEN_YES_CAMPAIGN_ID) {
                    view.ratingManager.disableRating();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + view.getContext().getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log2.logError(e);
                    }
                } else {
                    view.ratingManager.setShowAfter(10);
                }
                view.removeRatingItem();
                return;
            default:
                view.ratingManager.setShowAfter(5);
                view.removeRatingItem();
        }
    }
}
