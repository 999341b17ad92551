/*
 * Holds a survey card in a RecyclerView and scrolls its background image against the card's
 * position on screen to create a parallax effect. The screen height this needs is read once, when
 * the holder is built.
 */
package com.torralio.morning.article.ui.holder;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.morning.R;

/**
 * Survey view holder.
 */
public class SurveyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageview_background)
    public ImageView backgroundImageView;

    @BindView(R.id.textview_title)
    public TextView titleTextView;

    @BindView(R.id.button_action)
    public TextView actionButton;

    @BindView(R.id.imageview_close)
    public ImageView closeImageView;

    private final int mScreenHeight;

    public SurveyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        mScreenHeight = point.y;
    }

    // Custom parallax effect for the background image.
    public void computeParallax() {
        // Example: an image 1200 high, an item 400 high and a screen 2000 high give a
        // maxDisplacement of 400 and a scale of 0.4. An itemTop of 0, 1000 and 2000 then scrolls
        // the image to -400, 0 and 400. A background with no drawable makes this line throw.
        int maxDisplacement = backgroundImageView.getDrawable().getIntrinsicHeight() / 2 - itemView.getHeight() / 2;
        int itemTop = itemView.getTop();

        float totalScale = 2 * (float) maxDisplacement / (float) mScreenHeight;
        backgroundImageView.setScrollY((int) (itemTop * totalScale - maxDisplacement));
    }
}
