/*
 * Shows a share row in a RecyclerView that starts invisible and plays an entrance animation the
 * first time it is shown after creation or after hide. The title and subtitle fade in, while the
 * three share icons rise from below into place, each starting 50 ms after the previous one.
 */
package com.torralio.morning.article.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.morning.R;

/**
 * Share view holder.
 *
 */
public class ShareViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textview_subtitle)
    public TextView subTitleTextView;

    @BindView(R.id.textview_title)
    public TextView titleTextView;

    @BindView(R.id.imageview_share_facebook)
    public ImageView facebookShareImageView;

    @BindView(R.id.imageview_share_twitter)
    public ImageView twitterShareImageView;

    @BindView(R.id.imageview_share_generic)
    public ImageView genericShareImageView;

    public ShareViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setVisibility(View.INVISIBLE);
    }

    public void startShowAnimation() {
        // A visible row is left alone, so repeated calls while scrolling do not restart the
        // animation. Only hide sets it up to play again.
        if(itemView.getVisibility() == View.INVISIBLE) {
            itemView.setVisibility(View.VISIBLE);
            fadeInView(subTitleTextView);
            fadeInView(titleTextView);
            translateViewIn(facebookShareImageView, 0);
            translateViewIn(twitterShareImageView, 50);
            translateViewIn(genericShareImageView, 100);
        }
    }

    public void hide() {
        itemView.setVisibility(View.INVISIBLE);
    }

    void translateViewIn(View view, int delay) {
        // Find the real start X.
        ViewGroup shareContainer = (ViewGroup) view.getParent();
        // Example: an item 1000 wide, an icon 100 wide, container left 40, icon left 200 and
        // padding 16 give startOffset 256, so translationX is 500 - 50 - 256 = 194. Before layout
        // every size is 0, so the icon only fades in.
        int startOffset = shareContainer.getLeft() + view.getLeft() + itemView.getPaddingLeft();

        view.setTranslationX(itemView.getWidth()/2 - view.getWidth()/2 - startOffset);
        view.setTranslationY(itemView.getHeight());
        view.setAlpha(0f);
        view.animate()
                .translationX(0)
                .translationY(0)
                .alpha(1f)
                .setInterpolator(new OvershootInterpolator(0.7f))
                .setStartDelay(delay)
                .setDuration(500);
    }

    void fadeInView(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(400);
    }

}
