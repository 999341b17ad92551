/*
 * A compound view that shows an incentive teaser made of a logo image and a text. Each constructor
 * calls init. Init first inflates one of two layouts into this view, chosen by the display-mode
 * attribute. It then looks up the logo and text children and applies the description, icon and
 * text size read from the XML attributes. Without an attribute set, the horizontal layout is used
 * and nothing else is configured.
 */
package com.torralio.android.account.subscription.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torralio.android.account.R;
import com.torralio.android.account.extension.StringKtKt;

public class IncentiveItemView extends RelativeLayout {

    /**
     * Maps the string value of the display-mode attribute to a layout choice by comparing it with
     * each constant's stored string.
     */
    private enum Orientation {

        HORIZONTAL("1"),
        VERTICAL("0");

        private final String mStyleValue;

        Orientation(String styleValue) {
            mStyleValue = styleValue;
        }

        /**
         * Returns the constant whose stored string equals value, so "0" gives VERTICAL. A null
         * value or any unmatched string, such as "2", falls back to HORIZONTAL.
         */
        public static Orientation fromValue(String value) {
            for (Orientation orientation : Orientation.values()) {
                if (orientation.mStyleValue.equals(value)) {
                    return orientation;
                }
            }
            return HORIZONTAL;
        }
    }

    TextView mIncentiveTeaserTextView;

    ImageView mTeaserLogoImageView;

    public IncentiveItemView(Context context) {
        this(context, null);
    }

    public IncentiveItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncentiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IncentiveItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * -------------------------------------------------------- Methods
     * --------------------------------------------------------
     */

    /**
     * Inflate different layout regarding orientation
     *
     * @param attrs AttributeSet
     */
    private void inflateLayout(AttributeSet attrs) {

        // Default used when the view is built from code without attributes, so the horizontal
        // layout is inflated.
        Orientation orientation = Orientation.HORIZONTAL;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IncentiveItemView);
            String orientationFromXMLLayout = a.getString(R.styleable.IncentiveItemView_incentive_display_mode);
            orientation = Orientation.fromValue(orientationFromXMLLayout);
            // The typed array is recycled as soon as the mode string is read. Init obtains its own
            // array later for the remaining attributes.
            a.recycle();
        }

        switch (orientation) {
            case HORIZONTAL:
                // Passing this with attachToRoot true adds the layout's content directly as
                // children of this RelativeLayout.
                LayoutInflater.from(getContext()).inflate(R.layout.view_incentive_item_horizontal, this, true);
                break;
            case VERTICAL:
                LayoutInflater.from(getContext()).inflate(R.layout.view_incentive_item_vertical, this, true);
                break;
            default:
                break;
        }
    }

    /**
     * Initialize all view elements
     */
    private void initUiElements() {
        // Both ids must exist in the horizontal and the vertical layout. The setters below use
        // these fields without a null check.
        mTeaserLogoImageView = (ImageView) findViewById(R.id.image_view_teaser_logo);
        mIncentiveTeaserTextView = (TextView) findViewById(R.id.text_view_incentive_teaser);
    }

    /**
     * Set incentive description
     *
     * @param description String
     */
    private void setDescription(@Nullable String description) {
        // A missing description leaves whatever text the inflated layout already holds. A present
        // one is converted with toSpanned before display.
        if (description != null) {
            mIncentiveTeaserTextView.setText(StringKtKt.toSpanned(description));
        }
    }

    /**
     * Set drawable
     *
     * @param drawable Drawable
     */
    private void setTeaserIcon(@Nullable Drawable drawable) {
        if (drawable != null) {
            mTeaserLogoImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Set text size
     *
     * @param dimenSizeInPixels int
     */
    private void setTextSize(int dimenSizeInPixels) {
        // Zero is the default init passes when the attribute is absent, so it means keep the
        // layout's own size. Any other value is already in pixels, hence the PX unit.
        if (dimenSizeInPixels != 0) {
            mIncentiveTeaserTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenSizeInPixels);
        }
    }

    /**
     * Configure view
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public void init(Context context, @Nullable AttributeSet attrs) {
        // Inflation must come first because initUiElements searches for the children inside the
        // layout added here.
        inflateLayout(attrs);
        initUiElements();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IncentiveItemView);
            String description = a.getString(R.styleable.IncentiveItemView_incentive_description);
            Drawable drawable = a.getDrawable(R.styleable.IncentiveItemView_incentive_icon);
            // getDimensionPixelSize converts the dimension to whole pixels, for example 14sp on a
            // density-2 screen with default font scale gives 28, and yields 0 when the attribute
            // is unset.
            int textSizeInDimenPixel = a.getDimensionPixelSize(R.styleable.IncentiveItemView_incentive_text_size, 0);
            setDescription(description);
            setTeaserIcon(drawable);
            setTextSize(textSizeInDimenPixel);
            a.recycle();
        }
    }

}
