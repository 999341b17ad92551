/*
 * Draws a collapsing branded header made of a picture, a black layer, a logo, a title and a
 * subtitle. The Picasso target sizes the picture to the screen width minus optional landscape
 * margins, keeps the bitmap's aspect ratio, and derives from that height how far the header can
 * collapse. onScrolled moves the whole view up by the scroll, up to that distance, and turns the
 * movement into a 0-to-1 progress eased by an accelerate-decelerate curve. That progress shrinks
 * the logo into a slot beside the action-bar icon while the title and subtitle move next to it.
 * setActionBarHome must be called, and the view inflated from XML so the interpolator exists,
 * before the first scroll.
 */
package com.torralio.morning.article.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torralio.morning.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PartnerToolbarView extends FrameLayout {

    /**
     * A value of 0 means not yet computed; it is reset on every configuration change.
     */
    public Float finalLogoWidth = 0f;

    /**
     * Logo width over height; it stays 0 until the logo has been laid out with a nonzero height.
     */
    public float aspectRatio;


    /**
     * Builds a square slot whose side is the action-bar height minus two small margins. The top
     * sits at the small margin, and the left, after offsetTo, at the medium margin. With a 56px
     * bar and an 8px margin, the square is 40px, spanning y 8 to 48. The home view must not be
     * null, since its bounds are read first.
     */
    private RectF getActionBarIconRect() {
        RectF bar = new RectF();
        toRect(bar, actionBarHome);
        bar.offsetTo(getResources().getDimensionPixelSize(R.dimen.material_margin_medium), 0);
        int size = getShrinkedHeight() - getResources().getDimensionPixelSize(R.dimen.material_margin_small) * 2;
        bar.set(bar.left, getResources().getDimensionPixelSize(R.dimen.material_margin_small), bar.left + size,
            getResources().getDimensionPixelSize(R.dimen.material_margin_small) + size);
        return bar;
    }

    private float getFinalLogoWidth() {

        // For example, a 300x100 logo gives an aspect ratio of 3; with a 40px slot, the width is
        // min(100, 120) = 100.
        if (finalLogoWidth == 0) {
            RectF barRect = getActionBarIconRect();
            RectF logo = new RectF();
            toRect(logo, getLogo());
            // An unmeasured logo leaves the cached width at 0, so the calculation is retried on
            // the next scroll.
            if (logo.height() > 0) {
                aspectRatio = logo.width() / logo.height();

                finalLogoWidth = Math.min(barRect.height() * 2.5f,
                    barRect.height() * aspectRatio);
            }
        }
        return finalLogoWidth;
    }

    /**
     * Margins apply only in landscape and are a percentage of the screen width: 10% of 1920px
     * gives 192px on each side.
     */
    private int getMargin() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE &&
            pictureMarginPercent != 0) {
            return getSize().x * pictureMarginPercent / 100;
        }
        return 0;
    }

    /**
     * Dividing pixels by densityDpi and multiplying by 160 converts them to density-independent
     * units, so 900px at 480dpi gives 300.
     */
    private static final float DEFAULT_HEADER_DENSITY = 160f;

    public float defaultHeaderHeightPx;
    public ImageView picture;
    public int lastWidth;
    public int lastHeight;
    public float pictureHeightPx;
    public int textLeftMarginPx;
    public ImageView logo;
    public TextView title;
    public TextView subTitle;
    public View blackLayer;
    public AccelerateDecelerateInterpolator interpolator;
    public RectF viewRect = new RectF();
    public RectF iconRect = new RectF();
    public int pictureMarginPercent;
    public int collapseOffset;
    public boolean clipToBack;
    public View actionBarHome;


    public PartnerToolbarView(Context context) {
        this(context, null);
    }

    public PartnerToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartnerToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = inflate(context, R.layout.layout_partner_toolbar, this);
        picture = view.findViewById(R.id.imageview_brand_header_picture);
        logo = view.findViewById(R.id.imageview_brand_header_logo);
        title = view.findViewById(R.id.textview_brand_header_title);
        subTitle = view.findViewById(R.id.textview_brand_header_subtitle);
        blackLayer = view.findViewById(R.id.brand_black_layer);
    }

    public final RectF toRect(RectF rect, View view) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    /**
     * Moves a text view's centre toward a point right of the collapsed logo, scaled by the eased
     * progress. The horizontal target's left edge is logoLeft + finalLogoWidth + text margin. The
     * vertical target is the midpoint of the icon top and the icon bottom times 0.65 (first, the
     * title) or 1.45 (the subtitle).
     */
    public final void positionView(View view, float interpolatedRatio, boolean first) {

        toRect(viewRect, view);

        iconRect = getActionBarIconRect();

        float logoLeft;
        if (clipToBack) {
            logoLeft = iconRect.right;
        } else {
            logoLeft = iconRect.left;
        }
        if (getMargin() != 0) {
            RectF rectCollapsePicture = new RectF();
            toRect(rectCollapsePicture, picture);
            logoLeft = Math.max(logoLeft, rectCollapsePicture.left + textLeftMarginPx);
        }
        // Reads the finalLogoWidth field directly, so onScrolled must already have filled it.
        float containerWidth = logoLeft + finalLogoWidth + getTextLeftMargin();
        float logoNoOffsetTop = containerWidth * 2 + view.getMeasuredWidth();

        view.setTranslationX(((logoNoOffsetTop - viewRect.left - viewRect.right) * interpolatedRatio) * .5f);

        float logoAlignBottomTitle = iconRect.top + iconRect.bottom * (!first ? 1.45f : .65f);

        float offsetTitleTop = (logoAlignBottomTitle - viewRect.top - viewRect.bottom) * interpolatedRatio * .5f;
        // Subtracting the header's own upward translation keeps the text where the target places
        // it on screen.
        view.setTranslationY(offsetTitleTop - getTranslationY());
    }

    private Point getSize() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Resolved on first use and cached; getMargin's callers read textLeftMarginPx directly, which
     * stays 0 until this has run once.
     */
    private int getTextLeftMargin() {
        if (textLeftMarginPx == 0) {
            textLeftMarginPx = getResources().getDimensionPixelSize(R.dimen.material_margin_medium);
        }
        return textLeftMarginPx;
    }

    /**
     * The branded article page's name for {@link #onScrolled}.
     */
    public void onContentScrollChanged(int ratio) {
        onScrolled(ratio);
    }

    /**
     * @param ratio scroll offset in pixels, used to collapse the header towards the action bar.
     */
    public void onScrolled(int ratio) {

        finalLogoWidth = getFinalLogoWidth();
        // collapseOffset is negative, so the clamp stops the header once only the action-bar
        // height remains. For example, with a 607px picture and a 168px bar, the offset is -439: a
        // 200px scroll gives a progress of about 0.46, and a 1000px scroll gives 1.
        setTranslationY(Math.max(-ratio, collapseOffset));
        float translationRatio = getTranslationY() / collapseOffset;
        // A negative scroll produces a positive translation and a negative ratio, which this
        // clamps to 0.
        translationRatio = Math.max(Math.min(translationRatio, 1), 0);

        float linearRatio = translationRatio;
        translationRatio = interpolator.getInterpolation(translationRatio);

        View cardLogo = logo;
        toRect(viewRect, cardLogo);

        iconRect = getActionBarIconRect();

        float logoLeft;
        if (clipToBack) {
            logoLeft = iconRect.right;
        } else {
            logoLeft = iconRect.left;
        }
        if (getMargin() != 0) {
            RectF rect = new RectF();
            toRect(rect, picture);
            logoLeft = Math.max(logoLeft, rect.left + textLeftMarginPx);
        }
        float targetLogoWidth;
        float targetLogoHeight;
        // The logo fits the slot height unless it is wider than 2.5 slots. With a 40px slot, a
        // ratio of 4 gives 100x25, and a ratio of 2 gives 80x40.
        if (aspectRatio > 2.5f) {
            targetLogoWidth = iconRect.height() * 2.5f;
            targetLogoHeight = targetLogoWidth / aspectRatio;
        } else {
            targetLogoHeight = iconRect.height();
            targetLogoWidth = targetLogoHeight * aspectRatio;
        }
        // An unmeasured logo would divide by zero, so it is left untouched.
        if (viewRect.width() != 0 && viewRect.height() != 0) {
            // Scale runs from 1 at rest to target/current when collapsed: a 200px logo with a
            // 100px target at progress 0.5 scales to 0.75.
            float scaleX = 1 + (targetLogoWidth / viewRect.width() - 1) * translationRatio;
            float scaleY = 1 + (targetLogoHeight / viewRect.height() - 1) * translationRatio;

            float logoNoOffsetTop = logoLeft * 2 + targetLogoWidth;
            float logoAlignTopTitle = iconRect.top + iconRect.bottom;
            cardLogo.setTranslationX(((logoNoOffsetTop - viewRect.left - viewRect.right) * translationRatio) * .5f);
            // Cubing the progress keeps the logo low early in the scroll and lifts it late; the
            // header's translation is subtracted as for the text.
            cardLogo.setTranslationY((logoAlignTopTitle - viewRect.top - viewRect.bottom) * (float) Math.pow(translationRatio, 3) * .5f - getTranslationY());
            cardLogo.setScaleX(scaleX);
            cardLogo.setScaleY(scaleY);
        }
        positionView(title, interpolator.getInterpolation(linearRatio), true);
        positionView(subTitle, interpolator.getInterpolation(linearRatio), false);
    }

    private int getShrinkedHeight() {
        return getResources().getDimensionPixelSize(R.dimen.action_bar_height);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes the screen width and the landscape margin, so the cached logo width
        // is dropped and the last picture size is laid out again.
        finalLogoWidth = 0f;
        applyPictureSize(lastWidth, lastHeight);
    }

    /**
     * Held in a field because Picasso keeps Target references weakly.
     */
    public Target pictureTarget = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            getPicture().setImageBitmap(bitmap);

            applyPictureSize(bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            getPicture().setImageDrawable(errorDrawable);
            // Without a bitmap, an 800x450 (16:9) size reserves the header height.
            applyPictureSize(800, 450);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            getPicture().setImageDrawable(placeHolderDrawable);

            applyPictureSize(800, 450);
        }
    };

    public final void applyPictureSize(int width, int height) {
        lastWidth = width;
        lastHeight = height;

        // Treats a zero width as 1 to avoid dividing by zero.
        if (width == 0) {
            width = 1;
        }
        // Keeps the bitmap's aspect ratio across the available width: on a 1080px screen with no
        // margin, 800x450 gives 1080*450/800 = 607.
        int adjustedHeight = (getSize().x - getMargin() * 2) * height / width;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) picture.getLayoutParams();
        params.leftMargin = getMargin();
        params.rightMargin = getMargin();
        params.width = getSize().x - getMargin() * 2;
        params.height = adjustedHeight;

        picture.setLayoutParams(params);

        pictureHeightPx = adjustedHeight / (float) getResources().getDisplayMetrics().densityDpi * DEFAULT_HEADER_DENSITY;

        // The header can move up by its height minus the action bar, which onScrolled uses as its
        // clamp.
        collapseOffset = -adjustedHeight + getShrinkedHeight();

        FrameLayout.LayoutParams blackLayerParams = (FrameLayout.LayoutParams) blackLayer.getLayoutParams();
        blackLayerParams.height = adjustedHeight;
        blackLayerParams.leftMargin = getMargin();
        blackLayerParams.rightMargin = getMargin();
        blackLayer.setLayoutParams(blackLayerParams);

        // The header's own height follows the picture; its layout params must already exist, so
        // the view has to be attached to a parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = adjustedHeight;

        requestLayout();
    }

    public Target getPictureTarget() {
        return pictureTarget;
    }

    public ImageView getPicture() {
        return picture;
    }

    public ImageView getLogo() {
        return logo;
    }

    public void setLogo(ImageView logo) {
        this.logo = logo;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    /**
     * Cached after the first call and converted the same way as the picture height.
     */
    public float getDefaultHeaderHeight() {
        if (defaultHeaderHeightPx == 0) {
            defaultHeaderHeightPx = getResources().getDimensionPixelSize(R.dimen.default_header_height) /
                (float) getResources().getDisplayMetrics().densityDpi * DEFAULT_HEADER_DENSITY;
        }
        return defaultHeaderHeightPx;
    }

    public float getHeightPx() {
        return pictureHeightPx;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    /**
     * The value is stored as pictureMarginPercent, which getMargin reads as a percentage of the
     * screen width.
     */
    public void setPictureMarginPixel(int pictureMarginPixel) {
        setPictureRightLeftMargin(pictureMarginPixel);
    }

    public void setPictureRightLeftMargin(int pictureMarginPercent) {
        this.pictureMarginPercent = pictureMarginPercent;
    }

    /**
     * True places the logo after the icon slot; false aligns it with the slot's left edge.
     */
    public void setClipToBack(boolean clipToBack) {
        this.clipToBack = clipToBack;
    }

    /**
     * Must be set before scrolling or a configuration change, since getActionBarIconRect reads
     * this view's bounds.
     */
    public void setActionBarHome(View actionBarHome) {
        this.actionBarHome = actionBarHome;
    }
}
