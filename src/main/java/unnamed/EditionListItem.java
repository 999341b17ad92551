/*
 * Renders one edition row in one of five states, each with its own bind method: downloading, ready
 * to download, not opened, opened or download error. Every bind first calls resetViews, which
 * hides all child views and clears click and accessibility state. It then picks a title text style
 * from the current size, formats the edition date into the title, and shows the state's icon or
 * progress bar. It sets the click listener and builds a spoken content description from the
 * visible title and a state text, joined with ". ". Set size before calling a bind, because styles
 * are read only during the call.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torralio.morning.R;
import com.torralio.morning.refonte.edition.model.Edition;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class EditionListItem extends ConstraintLayout {
    public final Guideline guideline;
    public final ImageView statusIcon;
    public final ProgressBar downloadProgress;
    public final AppCompatTextView dateView;
    public final AppCompatTextView subtitleView;
    public EditionListItemCallback callback;
    /**
     * A single delegate instance serves every clickable state; bindDownloading and resetViews
     * detach it by passing null.
     */
    public final EditionAccessibilityDelegate accessibilityDelegate;
    /**
     * Chooses the title style in each bind, and ordinals 3 and 4 both map to the L styles.
     * Defaults to S.
     */
    public CardSize size;

    public EditionListItem(Context context) {
        // Uses the container style as the default style resource, with no attributes and no
        // default style attribute.
        super(context, null, 0, R.style.Lmm_DesignSystem_Container);
        this.size = CardSize.S;
        this.accessibilityDelegate = new EditionAccessibilityDelegate(1);
        // Inflates the row layout with this view as root, so the lookups below search this row's
        // own children.
        View layoutView = View.inflate(context, R.layout.list_item_edition, this);
        View viewById = layoutView.findViewById(R.id.guideline);
        // getClass on each lookup makes a missing id fail here with NullPointerException rather
        // than on first use. The cast fails if the view has another type.
        viewById.getClass();
        this.guideline = (Guideline) viewById;
        View viewById2 = layoutView.findViewById(R.id.edition_status_iv);
        viewById2.getClass();
        this.statusIcon = (ImageView) viewById2;
        View viewById3 = layoutView.findViewById(R.id.edition_downloading_pb);
        viewById3.getClass();
        this.downloadProgress = (ProgressBar) viewById3;
        View viewById4 = layoutView.findViewById(R.id.edition_date_tv);
        viewById4.getClass();
        this.dateView = (AppCompatTextView) viewById4;
        View viewById5 = layoutView.findViewById(R.id.edition_subtitle_tv);
        viewById5.getClass();
        this.subtitleView = (AppCompatTextView) viewById5;
    }

    public final EditionListItemCallback getCallback() {
        return this.callback;
    }

    /**
     * Shows the progress bar with no status icon. The row stays unclickable, with no listener and
     * no accessibility delegate, so taps do nothing in this state.
     */
    public final void bindDownloading(Edition edition) {
        int i;
        resetViews();
        // Maps the size ordinal to a title style: 0 XS, 1 S, 2 M, 3 and 4 L. Any other ordinal
        // reaches noWhenBranch, and the method returns with the row still reset.
        switch (this.size.ordinal()) {
            case 0:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_XS;
                break;
            case 1:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_S;
                break;
            case 2:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_M;
                break;
            case 3:
            case 4:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_L;
                break;
            default:
                Unreachable.noWhenBranch();
                return;
        }
        TextStyles.setAppearance(this.dateView, i);
        setEditionTitle(edition.getDate());
        TextBinder.show(this.downloadProgress);
        setOnClickListener(null);
        setClickable(false);
        ArrayList arrayList = new ArrayList();
        // The title is read back from the view. A null, unparsable or empty date leaves it empty,
        // and then no "Édition du" part is added, so the description is only the downloading text.
        CharSequence title = this.dateView.getText();
        if (title != null) {
            String titleText = title.toString();
            String label;
            if (!StringUtils.isBlank(titleText)) {
                label = titleText;
            } else {
                label = null;
            }
            if (label != null) {
                arrayList.add("Édition du " + label);
            }
        }
        String string = getContext().getString(R.string.kiosk_state_downloading);
        string.getClass();
        arrayList.add(string);
        // Joins the parts with ". ". With title T and state text S, the description reads "Édition
        // du T. S".
        setContentDescription(ListUtils.joinToString(arrayList, ". ", null, null, 0, null, 62));
        ClickBinder.setAccessibilityDelegate(this, null);
    }

    /**
     * Shows the not-opened icon and makes the row clickable. Its listener is built with mode 2,
     * and the description ends with the not-read text.
     */
    public final void bindNotOpened(Edition edition) {
        int i;
        resetViews();
        switch (this.size.ordinal()) {
            case 0:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_XS;
                break;
            case 1:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_S;
                break;
            case 2:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_M;
                break;
            case 3:
            case 4:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_L;
                break;
            default:
                Unreachable.noWhenBranch();
                return;
        }
        TextStyles.setAppearance(this.dateView, i);
        setEditionTitle(edition.getDate());
        Drawable drawable = getContext().getDrawable(R.drawable.ic_edition_not_opened);
        this.statusIcon.setImageDrawable(drawable);
        this.statusIcon.setVisibility(0);
        setOnClickListener(new EditionClickListener(this, edition, 2));
        setClickable(true);
        ArrayList arrayList = new ArrayList();
        CharSequence title = this.dateView.getText();
        if (title != null) {
            String titleText = title.toString();
            String label;
            if (!StringUtils.isBlank(titleText)) {
                label = titleText;
            } else {
                label = null;
            }
            if (label != null) {
                arrayList.add("Édition du " + label);
            }
        }
        String string = getContext().getString(R.string.kiosk_state_not_read);
        string.getClass();
        arrayList.add(string);
        setContentDescription(ListUtils.joinToString(arrayList, ". ", null, null, 0, null, 62));
        ClickBinder.setAccessibilityDelegate(this, this.accessibilityDelegate);
    }

    /**
     * Uses the Read title styles and adds a subtitle from the cache's preference editor. The
     * subtitle counts the selection for this date and how much of it is left. The row's listener
     * uses mode 0.
     */
    public final void bindOpened(Edition edition, Cache cache) {
        int i;
        boolean fullyRead;
        String string;
        String str;
        String editionDate = edition.getDate();
        resetViews();
        switch (this.size.ordinal()) {
            case 0:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_Read_XS;
                break;
            case 1:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_Read_S;
                break;
            case 2:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_Read_M;
                break;
            case 3:
            case 4:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_Read_L;
                break;
            default:
                Unreachable.noWhenBranch();
                return;
        }
        TextStyles.setAppearance(this.dateView, i);
        setEditionTitle(editionDate);
        // With no date there is nothing to look up, so the subtitle stays hidden.
        if (editionDate == null) {
            TextBinder.hide(this.subtitleView);
        } else {
            PreferenceEditor preferenceEditor = cache.editor;
            int selectionSize = preferenceEditor.getSelectionSize(editionDate);
            // The edition counts as fully read only when a selection exists for the date and none
            // of it remains. Without a selection this is false, even if the remaining count is 0.
            if (!preferenceEditor.hasSelection(editionDate) || preferenceEditor.getRemainingCount(editionDate) != 0) {
                fullyRead = false;
            } else {
                fullyRead = true;
            }
            // The base text is the selection_size plural for the count; the branches below replace
            // or extend it.
            String quantityString = getContext().getResources().getQuantityString(R.plurals.selection_size, selectionSize, Integer.valueOf(selectionSize));
            quantityString.getClass();
            // Size 0 gives the empty text, and fully read keeps the base text. If all items
            // remain, selection_to_read is appended; otherwise the remaining plural is. For
            // example, size 5 with 2 left gives the 5-item text, a space, then the 2-remaining
            // text.
            if (selectionSize == 0) {
                quantityString = getContext().getString(R.string.selection_size_empty);
                quantityString.getClass();
            } else if (!fullyRead) {
                int remaining = preferenceEditor.getRemainingCount(editionDate);
                if (remaining == selectionSize) {
                    quantityString = DrawUtils.concat(quantityString, " ", getContext().getString(R.string.selection_to_read));
                } else {
                    string = getContext().getResources().getQuantityString(R.plurals.remaining_articles_count, remaining, Integer.valueOf(remaining));
                    string.getClass();
                    quantityString = quantityString + " " + string;
                }
            }
            TextBinder.setTextAndShow(this.subtitleView, quantityString);
        }
        Drawable drawable = getContext().getDrawable(R.drawable.ic_edition_already_open);
        this.statusIcon.setImageDrawable(drawable);
        // Shows the subtitle again after the icon is set; when the date is null it stays hidden
        // from resetViews.
        if (editionDate != null) {
            TextBinder.show(this.subtitleView);
        }
        this.statusIcon.setVisibility(0);
        setOnClickListener(new EditionClickListener(this, edition, 0));
        setClickable(true);
        ArrayList arrayList = new ArrayList();
        CharSequence title = this.dateView.getText();
        if (title != null) {
            String titleText = title.toString();
            String label;
            if (!StringUtils.isBlank(titleText)) {
                label = titleText;
            } else {
                label = null;
            }
            if (label != null) {
                arrayList.add("Édition du " + label);
            }
        }
        CharSequence text = this.subtitleView.getText();
        if (text != null) {
            String subtitle = text.toString();
            AppCompatTextView appCompatTextView = this.subtitleView;
            // isShown is checked because resetViews only hides the subtitle and keeps its old
            // text. A stale subtitle from an earlier bind must not be read aloud.
            if (!appCompatTextView.isShown() || StringUtils.isBlank(subtitle)) {
                str = null;
            } else {
                str = subtitle;
            }
            if (str != null) {
                arrayList.add(str);
            }
        }
        setContentDescription(ListUtils.joinToString(arrayList, ". ", null, null, 0, null, 62));
        ClickBinder.setAccessibilityDelegate(this, this.accessibilityDelegate);
    }

    /**
     * Unlike the other binds, this one accepts a null edition and shows the error subtitle and
     * icon without a title. The listener is still built with that edition and mode 3.
     */
    public final void bindError(Edition edition) {
        int i;
        String str;
        int i2 = 0;
        resetViews();
        // Switches on the WhenMappings entry for the ordinal, so the cases run 1 to 5 and the
        // table's contents decide which style each size gets.
        switch (WhenMappings.$EnumSwitchMapping$0[this.size.ordinal()]) {
            case 1:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_XS;
                break;
            case 2:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_S;
                break;
            case 3:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_M;
                break;
            case 4:
            case 5:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_L;
                break;
            default:
                Unreachable.noWhenBranch();
                return;
        }
        TextStyles.setAppearance(this.dateView, i);
        // The subtitle gets a matching error style per size. An unmatched value returns after
        // noWhenBranch, before any text is set.
        switch (WhenMappings.$EnumSwitchMapping$0[this.size.ordinal()]) {
            case 1:
                i2 = R.style.Lmm_DesignSystem_EditionListItem_Subtitle_Error_XS;
                break;
            case 2:
                i2 = R.style.Lmm_DesignSystem_EditionListItem_Subtitle_Error_S;
                break;
            case 3:
                i2 = R.style.Lmm_DesignSystem_EditionListItem_Subtitle_Error_M;
                break;
            case 4:
            case 5:
                i2 = R.style.Lmm_DesignSystem_EditionListItem_Subtitle_Error_L;
                break;
            default:
                Unreachable.noWhenBranch();
                return;
        }
        TextStyles.setAppearance(this.subtitleView, i2);
        String str2 = null;
        if (edition != null) {
            str = edition.getDate();
        } else {
            str = null;
        }
        setEditionTitle(str);
        this.subtitleView.setText(R.string.edition_download_error);
        Drawable drawable = getContext().getDrawable(R.drawable.ic_edition_download_error);
        this.statusIcon.setImageDrawable(drawable);
        // Both views are made visible directly, since resetViews hid them.
        this.subtitleView.setVisibility(0);
        this.statusIcon.setVisibility(0);
        setOnClickListener(new EditionClickListener(this, edition, 3));
        setClickable(true);
        ArrayList arrayList = new ArrayList();
        CharSequence title = this.dateView.getText();
        if (title != null) {
            String string = title.toString();
            if (!StringUtils.isBlank(string)) {
                str2 = string;
            }
            if (str2 != null) {
                arrayList.add("Édition du " + str2);
            }
        }
        // The description repeats the same error text shown in the subtitle.
        String string2 = getContext().getString(R.string.edition_download_error);
        string2.getClass();
        arrayList.add(string2);
        setContentDescription(ListUtils.joinToString(arrayList, ". ", null, null, 0, null, 62));
        ClickBinder.setAccessibilityDelegate(this, this.accessibilityDelegate);
    }

    /**
     * Shows the ready-to-download icon and makes the row clickable. The listener is built with
     * mode 1, and the description ends with the ready-to-download text.
     */
    public final void bindReadyToDownload(Edition edition) {
        int i;
        resetViews();
        switch (this.size.ordinal()) {
            case 0:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_XS;
                break;
            case 1:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_S;
                break;
            case 2:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_M;
                break;
            case 3:
            case 4:
                i = R.style.Lmm_DesignSystem_EditionListItem_Title_L;
                break;
            default:
                Unreachable.noWhenBranch();
                return;
        }
        TextStyles.setAppearance(this.dateView, i);
        setEditionTitle(edition.getDate());
        Drawable drawable = getContext().getDrawable(R.drawable.ic_edition_ready_to_download);
        this.statusIcon.setImageDrawable(drawable);
        this.statusIcon.setVisibility(0);
        setOnClickListener(new EditionClickListener(this, edition, 1));
        setClickable(true);
        ArrayList arrayList = new ArrayList();
        CharSequence title = this.dateView.getText();
        if (title != null) {
            String string = title.toString();
            String label;
            if (!StringUtils.isBlank(string)) {
                label = string;
            } else {
                label = null;
            }
            if (label != null) {
                arrayList.add("Édition du " + label);
            }
        }
        String string2 = getContext().getString(R.string.kiosk_state_ready_to_download);
        string2.getClass();
        arrayList.add(string2);
        setContentDescription(ListUtils.joinToString(arrayList, ". ", null, null, 0, null, 62));
        ClickBinder.setAccessibilityDelegate(this, this.accessibilityDelegate);
    }

    /**
     * Puts the row in a blank state: all four views hidden, not clickable, no description and no
     * delegate. It does not clear texts, listeners or drawables, so each bind sets those itself.
     */
    public final void resetViews() {
        TextBinder.hide(this.statusIcon);
        TextBinder.hide(this.downloadProgress);
        TextBinder.hide(this.dateView);
        TextBinder.hide(this.subtitleView);
        setClickable(false);
        setContentDescription(null);
        ClickBinder.setAccessibilityDelegate(this, null);
    }

    public final void setCallback(EditionListItemCallback editionListItemCallback) {
        this.callback = editionListItemCallback;
    }

    /**
     * Writes the formatted edition date into the title view. It hides the view when the date is
     * null, unparsable, or formats to an empty string.
     */
    private final void setEditionTitle(String editionDate) {
        String format;
        AppCompatTextView appCompatTextView = this.dateView;
        // Cleared first so a hidden title never keeps the previous bind's text, which the content
        // description reads back.
        appCompatTextView.setText("");
        if (editionDate == null) {
            TextBinder.hide(appCompatTextView);
            return;
        }
        Context context = getContext();
        context.getClass();
        String string = context.getString(R.string.date_formatter_title);
        string.getClass();
        // The input must be numeric year-month-day. The output pattern comes from the
        // date_formatter_title resource and is always rendered with the French locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        DateFormat simpleDateFormat = new SimpleDateFormat(string, Locale.FRANCE);
        try {
            format = simpleDateFormat.format(dateFormat.parse(editionDate));
        } catch (ParseException e) {
            Log2.INSTANCE.getClass();
            Log2.broadcastReset();
            format = null;
        }
        // The empty check also keeps substring(0, 1) below from failing on an empty string.
        if (format == null || format.length() == 0) {
            TextBinder.hide(appCompatTextView);
            return;
        }
        // Capitalize the first letter of the formatted date.
        String editionTitle = format.substring(0, 1).toUpperCase(Locale.ROOT);
        editionTitle.getClass();
        // Uppercasing with Locale.ROOT keeps the result independent of the device language; the
        // rest of the text stays as formatted.
        String formattedDate = editionTitle.concat(format.substring(1));
        appCompatTextView.setText(formattedDate);
        // setTextAndShow sets the same text again and makes the view visible after resetViews hid
        // it.
        TextBinder.setTextAndShow(appCompatTextView, formattedDate);
    }
}
