/*
 * Builds a subscription header card from an inflated layout and restyles it for one of five card
 * sizes. The constructor inflates the layout into this view and keeps the card, title, footer and
 * button views in final fields. It also wires the button so each click goes to whichever callback
 * is set at that moment. applySize first stores the size, then three private lookups read that
 * field to pick a text appearance for each view. A switch on the same size then sets the card's
 * margins and bottom padding and the margins of the three children. L and XL share every margin
 * and padding dimension and differ only in their text styles.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torralio.morning.R;

/**
 * Subscription header card whose text styles, margins and paddings follow a {@link CardSize}.
 */
public final class KioskSubscriptionHeaderView extends ConstraintLayout {

    /**
     * Receiver of subscribe clicks. It may stay null, and then clicks do nothing. It can be set
     * through setCallback or written directly, since both touch the same public field.
     */
    public KioskSubscriptionHeaderCallback callback;

    /**
     * Last size given to applySize, read by the three style lookups. It starts at S, but nothing
     * is styled from it until applySize runs. Writing this field directly only changes what the
     * lookups return next time, not how the views look now.
     */
    public CardSize size = CardSize.S;

    /**
     * Font resource ids for the regular and semi-bold weights, assigned once in the constructor.
     */
    public final int regularFont;

    public final int semiBoldFont;

    /**
     * Inner card container from the layout. applySize sets its four outer margins and its bottom
     * padding.
     */
    public final ConstraintLayout card;

    /**
     * Title text view. It receives the title text appearance plus start, end and top margins for
     * the current size.
     */
    public final TextView titleView;

    /**
     * Footer text view. setFooterText writes its text, and applySize sets its style and its start,
     * end and top margins.
     */
    public final TextView footerView;

    /**
     * Subscribe button. Its label comes from setButtonTitle, its text style and top and bottom
     * margins from applySize.
     */
    public final Button subscribeButton;

    /**
     * Builds the view and looks up its four parts. The layout must contain card, title_tv,
     * footer_tv and subscribe_btn with the matching view types, or a cast here fails. The button
     * must be present in particular, because a click listener is set on it right away. No size is
     * applied here, so the views keep the layout's own styling until applySize is called.
     */
    public KioskSubscriptionHeaderView(final Context context) {
        // No attribute set and no default style attribute are passed, so the container style
        // resource alone supplies default attribute values for this view.
        super(context, null, 0, R.style.Lmm_DesignSystem_Container);
        this.regularFont = R.font.marr_sans_regular;
        this.semiBoldFont = R.font.marr_sans_semi_bold;
        // Passing this as root attaches the inflated children to this view, and the returned view
        // is that root. The findViewById calls below therefore search this view's own tree.
        final View view = View.inflate(context, R.layout.view_kiosk_subscription_header, this);
        View child = view.findViewById(R.id.card);

        this.card = (ConstraintLayout) child;
        child = view.findViewById(R.id.title_tv);

        this.titleView = (TextView) child;
        child = view.findViewById(R.id.footer_tv);

        this.footerView = (TextView) child;
        child = view.findViewById(R.id.subscribe_btn);

        this.subscribeButton = (Button) child;
        // The listener reads callback when the click happens, not when it is registered. A
        // callback set after construction still receives clicks, and with none set the click is
        // simply dropped.
        this.subscribeButton.setOnClickListener(v -> {
            if (this.callback != null) {
                callback.onSubscribeButtonClick();
            }
        });
    }

    /**
     * Returns whatever setCallback or a direct field write last stored, possibly null.
     */
    public final KioskSubscriptionHeaderCallback getCallback() {
        return this.callback;
    }

    /**
     * Update all the views according to the size.
     *
     * @param size the new card size
     */
    public final void applySize(final CardSize size) {
        // This must come first. The three lookups below switch on this field rather than on the
        // parameter, so moving this line later would style the views for the previous size. A null
        // size is stored here, and then the title lookup on the next line throws
        // NullPointerException before any view changes.
        this.size = size;
        // Text appearances are applied before any margins. Each lookup gives every size, including
        // XL, its own style, unlike the margin switch below, where XL reuses the L values.
        final int titleTextStyle = getTitleTextStyle();
        final TextView titleView = this.titleView;
        TextStyles.applyTextAppearance(titleView, titleTextStyle);
        final int footerTextStyle = getFooterTextStyle();
        final TextView footerView = this.footerView;
        TextStyles.applyTextAppearance(footerView, footerTextStyle);
        final int subscribeButtonTextStyle = getButtonTextStyle();
        final Button subscribeButton = this.subscribeButton;
        TextStyles.applyTextAppearance(subscribeButton, subscribeButtonTextStyle);
        // Scratch variables reused by every block. Each block fetches the view's current layout
        // params again and changes them in place only when they are margin params. Any other
        // params type makes that block do nothing.
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.MarginLayoutParams marginParams;
        // Worked case: size M picks the _m card margins, card padding, text margins, button
        // margins and footer top margin. Size XL falls through to the L case and gets the same
        // pixel values as L.
        switch (size) {
            case XS:
                // The card uses one horizontal dimension for both start and end, and one vertical
                // dimension for both top and bottom. Start and end are relative to layout
                // direction, so they swap sides in a right-to-left layout.
                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    // getDimensionPixelSize turns the dimension resource into whole pixels for the
                    // current display metrics.
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_horizontal_xs));
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_horizontal_xs));
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_vertical_xs);
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_vertical_xs);
                }

                // setPadding replaces all four sides. Any left, top or right padding from the
                // layout is reset to zero, and only the bottom keeps a size-based value.
                card.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_padding_bottom_xs));
                // The title gets start and end margins from the shared text dimension and a top
                // margin of its own. Its bottom margin is left as the layout set it.
                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_xs));
                }

                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_xs));
                }

                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_margin_top_xs);
                }

                // The button's top and bottom margins come from one dimension, so the space above
                // and below it is equal. Its start and end margins are left untouched.
                layoutParams = subscribeButton.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_button_margin_vertical_xs);
                }

                layoutParams = subscribeButton.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_button_margin_vertical_xs);
                }

                // The footer uses the same horizontal text dimension as the title, so both texts
                // line up at start and end. It also gets its own top margin.
                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_xs));
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_xs));
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_footer_margin_top_xs);
                }

                // This break is needed. Without it, XS would fall into S and every value would be
                // overwritten with the S dimensions.
                break;
            // S follows the XS steps one for one with _s dimensions. It is also the value the size
            // field holds before any applySize call.
            case S:
                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_horizontal_s));
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_horizontal_s));
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_vertical_s);
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_vertical_s);
                }

                // As in every branch, the left, top and right padding of the card become zero
                // here.
                card.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_padding_bottom_s));
                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_s));
                }

                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_s));
                }

                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_margin_top_s);
                }

                layoutParams = subscribeButton.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_button_margin_vertical_s);
                }

                layoutParams = subscribeButton.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_button_margin_vertical_s);
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_s));
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_s));
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_footer_margin_top_s);
                }

                break;
            // M repeats the same sequence of steps with _m dimensions.
            case M:
                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_horizontal_m));
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_horizontal_m));
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_vertical_m);
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_vertical_m);
                }

                card.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_padding_bottom_m));
                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_m));
                }

                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_m));
                }

                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_margin_top_m);
                }

                layoutParams = subscribeButton.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_button_margin_vertical_m);
                }

                layoutParams = subscribeButton.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_button_margin_vertical_m);
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_m));
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_m));
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_footer_margin_top_m);
                }

                break;
            // L and XL share this branch. XL has its own text styles in the lookups below but no
            // separate margin or padding dimensions.
            case L:
            case XL:
                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_horizontal_l));
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_horizontal_l));
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_vertical_l);
                }

                layoutParams = card.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_margin_vertical_l);
                }

                // This bottom padding is used for both L and XL.
                card.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_card_padding_bottom_l));
                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_l));
                }

                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_l));
                }

                layoutParams = titleView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_margin_top_l);
                }

                layoutParams = subscribeButton.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_button_margin_vertical_l);
                }

                layoutParams = subscribeButton.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_button_margin_vertical_l);
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_l));
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_header_text_horizontal_margin_l));
                }

                layoutParams = footerView.getLayoutParams();
                marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginParams != null) {
                    marginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.lmm_element_kiosk_subscription_footer_margin_top_l);
                }

                break;
            // Only a CardSize constant not named in the cases above can reach this branch. A null
            // size never does, because the title lookup at the top of the method already threw.
            default:
                Unreachable.fail();
        }
    }

    /**
     * Update footer text.
     *
     * @param footerText the new footer text
     */
    public final void setFooterText(final String footerText) {
        // Passes the footer view and the text to TextBinder. How null or empty text is shown is
        // decided there, not in this class.
        TextBinder.bind(footerView, footerText);
    }

    /**
     * Update button title, falling back to the default subscribe label when null.
     *
     * @param buttonTitle the new title of the button
     */
    public final void setButtonTitle(final String buttonTitle) {
        // Only null triggers the fallback. An empty string is set as it is, and the button then
        // shows no label.
        String title = buttonTitle;
        if (buttonTitle == null) {
            // The default label is read from the view context's string resources on each call that
            // passes null.
            title = getContext().getString(R.string.subscribe);
        }

        // The text style and margins from applySize are not touched. Only the label changes.
        subscribeButton.setText(title);
    }


    /**
     * Has the same effect as writing the public field. The click listener sees the new value on
     * the next click, and passing null stops forwarding clicks.
     */
    public final void setCallback(final KioskSubscriptionHeaderCallback  callback) {
        this.callback = callback;
    }

    /**
     * Maps each of the five sizes to its own button text style. It reads the size field, so the
     * result reflects the last applySize call or direct write to that field.
     */
    private int getButtonTextStyle() {
        int style;
        switch (size) {
            case XL:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_ButtonText_XL;
                break;
            case XS:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_ButtonText_XS;
                break;
            case S:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_ButtonText_S;
                break;
            case M:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_ButtonText_M;
                break;
            case L:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_ButtonText_L;
                break;
            // The compiler does not treat the call before this as ending the method, so a value
            // must still be returned for the default path to compile.
            default:
                Unreachable.fail();
                return 0;
        }

        return style;
    }

    /**
     * Same mapping as the button lookup, but for footer styles. Sizes L and XL get different
     * footer styles even though they share every margin.
     */
    private int getFooterTextStyle() {
        int style;
        switch (size) {
            case XL:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Footer_XL;
                break;
            case XS:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Footer_XS;
                break;
            case S:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Footer_S;
                break;
            case M:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Footer_M;
                break;
            case L:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Footer_L;
                break;
            default:
                Unreachable.fail();
                return 0;
        }

        return style;
    }

    /**
     * Title style lookup. applySize calls it first of the three, so it is the call that throws
     * when the size field is null.
     */
    private int getTitleTextStyle() {
        int style;
        switch (size) {
            case XL:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Title_XL;
                break;
            case XS:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Title_XS;
                break;
            case S:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Title_S;
                break;
            case M:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Title_M;
                break;
            case L:
                style = R.style.Lmm_DesignSystem_KioskSubscriptionHeader_Title_L;
                break;
            // Like the other two lookups, this default branch returns 0 only to satisfy the
            // compiler.
            default:
                Unreachable.fail();
                return 0;
        }

        return style;
    }
}
