/*
 * Share card view that inflates the share list item layout into itself and shows a title and a
 * subtitle from a sharing configuration. It also adjusts text styles, padding and width to a card
 * size. bind sets both texts, falling back to string resources. setSize applies the styles and the
 * container dimensions, and clicks on the share image go to a dispatcher that holds this view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.torralio.morning.R;
import com.torralio.morning.refonte.configuration.model.sharing.SharingConfiguration;

public final class ShareItemView extends ConstraintLayout {

    public final MaterialTextView titleView;

    public final MaterialTextView subtitleView;

    public final ImageView shareImage;

    /**
     * Set from outside; this class only stores and returns it.
     */
    public ShareCallback callback;

    public SharingConfiguration share;

    /**
     * Defaults to S, so the style getters have a size before setSize is first called.
     */
    public CardSize size = CardSize.S;

    public final LinearLayout container;

    public ShareItemView(Context context) {
        super(context, null, 0, 0);
        context.getClass();
        // Inflates into this view, so the lookups below search its new children; each getClass
        // call fails at once with NullPointerException if an id is not found.
        View inflate = View.inflate(context, R.layout.list_item_share, this);
        View findViewById = inflate.findViewById(com.appsflyer.R.id.container);
        findViewById.getClass();
        this.container = (LinearLayout) findViewById;
        View findViewById2 = inflate.findViewById(R.id.textview_title);
        findViewById2.getClass();
        this.titleView = (MaterialTextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.textview_subtitle);
        findViewById3.getClass();
        this.subtitleView = (MaterialTextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.imageview_share_generic);
        findViewById4.getClass();
        ImageView imageView = (ImageView) findViewById4;
        this.shareImage = imageView;
        imageView.setOnClickListener(new ViewClickDispatcher(16, this));
    }

    // Styles are picked by the declaration order of CardSize (0 = XS ... 4 = XL).
    private final int getSubtitleTextStyle() {
        switch (size.ordinal()) {
            case 0:
                return R.style.Lmm_DesignSystem_ItemShare_Subtitle_XS;
            case 1:
                return R.style.Lmm_DesignSystem_ItemShare_Subtitle_S;
            case 2:
                return R.style.Lmm_DesignSystem_ItemShare_Subtitle_M;
            case 3:
                return R.style.Lmm_DesignSystem_ItemShare_Subtitle_L;
            case 4:
                return R.style.Lmm_DesignSystem_ItemShare_Subtitle_XL;
            default:
                // Reached only if CardSize gains more than five constants; it fails rather than
                // return a style.
                Unreachable.fail();
                return 0;
        }
    }

    private final int getTitleTextStyle() {
        switch (size.ordinal()) {
            case 0:
                return R.style.Lmm_DesignSystem_ItemShare_Title_XS;
            case 1:
                return R.style.Lmm_DesignSystem_ItemShare_Title_S;
            case 2:
                return R.style.Lmm_DesignSystem_ItemShare_Title_M;
            case 3:
                return R.style.Lmm_DesignSystem_ItemShare_Title_L;
            case 4:
                return R.style.Lmm_DesignSystem_ItemShare_Title_XL;
            default:
                Unreachable.fail();
                return 0;
        }
    }

    /**
     * A null subtitle falls back to the share_subtitle string; an empty string is shown as it is.
     */
    private final void setSubTitle(String subtitleText) {
        if (subtitleText == null) {
            subtitleText = getContext().getString(R.string.share_subtitle);
            subtitleText.getClass();
        }
        this.subtitleView.setText(subtitleText);

    }

    /**
     * Same fallback rule as the subtitle, using the share_title string.
     */
    private final void setTitle(String myTitle) {
        if (myTitle == null) {
            myTitle = getContext().getString(R.string.share_title);
            myTitle.getClass();
        }
        this.titleView.setText(myTitle);
    }

    public final ShareCallback getCallback() {
        return this.callback;
    }

    public final SharingConfiguration getShare() {
        return this.share;
    }

    /**
     * Requires a non-null configuration; stores it, then sets both texts, each of which may fall
     * back to a default string.
     */
    public final void bind(SharingConfiguration share) {
        share.getClass();
        this.share = share;
        setTitle(share.getTitle());
        setSubTitle(share.getSubtitle());
    }

    public final void setSize(CardSize size) {
        // Must be stored first, since both style getters read this field rather than the argument.
        this.size = size;
        TextStyles.applyTextAppearance(this.titleView, getTitleTextStyle());
        TextStyles.applyTextAppearance(this.subtitleView, getSubtitleTextStyle());
        // Every size gets the same top and bottom padding; only the width differs: XS uses the XS
        // minimum width, S and M share the S width, and L and XL share the L width.
        if (size == CardSize.XS) {
            this.container.setPadding(0, getResources().getDimensionPixelSize(R.dimen.lmm_item_share_padding_top), 0, getResources().getDimensionPixelSize(R.dimen.lmm_item_share_padding_bottom));
            this.container.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_xs);
        }
        if (size == CardSize.S || size == CardSize.M) {
            this.container.setPadding(0, getResources().getDimensionPixelSize(R.dimen.lmm_item_share_padding_top), 0, getResources().getDimensionPixelSize(R.dimen.lmm_item_share_padding_bottom));
            this.container.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_s);
        }
        if (size == CardSize.L || size == CardSize.XL) {
            this.container.setPadding(0, getResources().getDimensionPixelSize(R.dimen.lmm_item_share_padding_top), 0, getResources().getDimensionPixelSize(R.dimen.lmm_item_share_padding_bottom));
            this.container.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.list_item_min_width_l);
        }
    }

    public final void setCallback(ShareCallback shareCallback) {
        this.callback = shareCallback;
    }

    /**
     * Replaces the stored configuration without touching the shown texts; bind is the method that
     * updates them.
     */
    public final void setShare(SharingConfiguration sharingConfiguration) {
        this.share = sharingConfiguration;
    }
}
