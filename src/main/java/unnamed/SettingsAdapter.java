/*
 * Shows a RecyclerView list of settings rows. Each entry in items is a SettingsItem subclass, and
 * getItemViewType maps its class to a type number from 0 to 8. onCreateViewHolder inflates the
 * layout and holder for that number, and onBindViewHolder fills the holder from the item at the
 * same position. Row clicks go to ClickDispatcher objects built from this adapter and the item.
 * The scroll listener is added when the adapter attaches and removed when it detaches, and
 * reportVisibleItems launches a visibility report for each visible row that has at least one
 * corner inside the list's visible area.
 */
package unnamed;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torralio.morning.R;

import fr.torralio.foundation.features_configuration.Alert;
import fr.torralio.uikit.illustration.ReusableIllustration;
import fr.torralio.uikit.illustration.ReusableIllustrationView;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Background resource of the subscriber without account row */
    public final int backgroundRes;

    public final SettingsCallbacks callbacks;

    /**
     * Passed to ReusableIllustrationView.bindIllustration when an alert carries its own
     * illustration.
     */
    public final String illustrationName;

    /**
     * Its value is cast to SettingsFragment in reportVisibleItems to reach the visibility tracker,
     * so it must hold a SettingsFragment whenever visibility is reported.
     */
    public final TaggedWrapper store;

    /**
     * Each element must be a SettingsItem: getItemViewType casts every entry and fails on a class
     * it does not know.
     */
    public List items;

    public SettingsAdapter(int backgroundRes, SettingsCallbacks settingsCallbacks, String illustrationName, TaggedWrapper taggedWrapper) {
        this.backgroundRes = backgroundRes;
        this.callbacks = settingsCallbacks;
        this.illustrationName = illustrationName;
        this.store = taggedWrapper;
        // Starts empty, so getItemCount returns 0 and nothing is shown until a list is assigned.
        this.items = CollectionsKt.emptyList();
        // The final field is declared below, but Java allows it to be assigned here. It must exist
        // before onAttachedToRecyclerView registers it.
        this.scrollListener = new ScrollListener(1, this);
    }

    /**
     * One shared instance, so the listener added on attach is the same object removed on detach.
     */
    public final ScrollListener scrollListener;

    /**
     * Works only with a LinearLayoutManager and otherwise does nothing. The manager returns -1
     * when there is no visible item. A -1 first position ends the method, and a -1 last position
     * narrows the scan to the first position alone. Positions are scanned from first to last
     * inclusive: first 2 and last 4 checks 2, 3 and 4. A position with no attached holder is
     * skipped.
     */
    public final void reportVisibleItems(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            Integer firstPosition = Integer.valueOf(linearLayoutManager.findFirstVisibleItemPosition());
            if (firstPosition.intValue() == -1) {
                firstPosition = null;
            }
            if (firstPosition != null) {
                int position = firstPosition.intValue();
                Integer lastPosition = Integer.valueOf(linearLayoutManager.findLastVisibleItemPosition());
                if (lastPosition.intValue() == -1) {
                    lastPosition = null;
                }
                int lastIndex = lastPosition != null ? lastPosition.intValue() : position;
                if (position > lastIndex) {
                    return;
                }
                while (true) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        // A view with zero width or height skips the corner test, so corners stays
                        // 0 and nothing is reported for it.
                        int area = holder.itemView.getHeight() * holder.itemView.getWidth();
                        // Bit flags of the item's corners that lie inside the visible rect
                        int corners = 0;
                        if (area > 0) {
                            Rect rect = new Rect();
                            // The visible rect is in the RecyclerView's own coordinates, and
                            // getX/getY give the item's position within that same parent, so the
                            // corner points can be tested against it directly.
                            recyclerView.getLocalVisibleRect(rect);
                            // The float positions are truncated to whole pixels before the
                            // containment tests.
                            int left = (int) holder.itemView.getX();
                            int top = (int) holder.itemView.getY();
                            int right = holder.itemView.getWidth() + ((int) holder.itemView.getX());
                            int bottom = holder.itemView.getHeight() + ((int) holder.itemView.getY());
                            boolean topLeft = RectUtils.containsPoint(rect, left, top);
                            boolean topRight = RectUtils.containsPoint(rect, right, top);
                            boolean bottomLeft = RectUtils.containsPoint(rect, left, bottom);
                            boolean bottomRight = RectUtils.containsPoint(rect, right, bottom);
                            // Corner bits are 1 for top-left, 2 for top-right, 4 for bottom-left
                            // and 8 for bottom-right. A row whose top half alone is visible gives
                            // 1 | 2 = 3, and a fully visible row gives 15. Plain assignment is
                            // enough for the first bit because corners starts at 0.
                            if (topLeft) {
                                corners = 1;
                            }
                            if (topRight) {
                                corners |= 2;
                            }
                            if (bottomLeft) {
                                corners |= 4;
                            }
                            if (bottomRight) {
                                corners |= 8;
                            }
                        }
                        // Any partly visible row is reported, and the corner mask goes with it so
                        // the task knows which corners were in view.
                        if (corners > 0) {
                            VisibilityTrackerHandler visibilityReporter = ((SettingsFragment) this.store.value).getViewModel().getVisibilityTrackerHandler();
                            // A new scope is built from the handler's context for every reported
                            // row.
                            Coroutines.launch(CoroutineScopes.create(visibilityReporter.getContext()), null, null, new ReportVisibilityTask(visibilityReporter, holder, corners, null), 3);
                        }
                    }
                    // The loop stops after handling lastIndex, which makes the range inclusive.
                    if (position == lastIndex) {
                        return;
                    } else {
                        position++;
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The numbers returned here must match the cases in onCreateViewHolder. SubscriberItem maps to
     * 2, the holder without an account, while SubscriberAlertItem maps to 1. For an unknown class,
     * Unreachable.fail is called, and 0 is returned only if that call comes back.
     */
    @Override
    public final int getItemViewType(int i) {
        SettingsItem settingsItem = (SettingsItem) this.items.get(i);
        if (settingsItem instanceof AlertItem) {
            return 0;
        }
        if (settingsItem instanceof SubscriberAlertItem) {
            return 1;
        }
        if (settingsItem instanceof SubscriberItem) {
            return 2;
        }
        if (settingsItem instanceof HeaderItem) {
            return 3;
        }
        if (settingsItem instanceof DescriptionItem) {
            return 5;
        }
        if (settingsItem instanceof SettingsRowItem) {
            return 4;
        }
        if (settingsItem instanceof LogoutItem) {
            return 6;
        }
        if (settingsItem instanceof DividerItem) {
            return 7;
        }
        if (settingsItem instanceof FooterItem) {
            return 8;
        }
        Unreachable.fail();
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers the shared listener so scrolling reaches it; onDetachedFromRecyclerView
        // removes the same instance.
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    /**
     * Dispatches on the holder class. Most branches then re-read the item at position and check
     * its class, and a mismatch binds nothing. StaticViewHolder rows (dividers and the footer) are
     * not bound here at all.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlertViewHolder) {
            Object item = this.items.get(position);
            AlertItem alertItem = item instanceof AlertItem ? (AlertItem) item : null;
            if (alertItem != null) {
                AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
                Alert alert = alertItem.alert;
                ImageView iconArrow = alertViewHolder.iconArrow;
                View background = alertViewHolder.background;
                View container = alertViewHolder.container;
                TextView titleTextView = alertViewHolder.titleTextView;
                TextView labelTextView = alertViewHolder.labelTextView;
                AlertLevel level = alert.level;
                String label = alert.label;
                String title = alert.title;
                // The alert and its position are stored on the holder, so code that later works
                // with this holder can reach the alert bound to it.
                alertViewHolder.alert = alert;
                alertViewHolder.position = position;
                String url = alert.url;
                // A null or empty url marks the alert as not clickable. The click listener is then
                // cleared and the arrow is hidden at the end of the bind.
                boolean noUrl = url == null || url.length() == 0;
                ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                ViewGroup.MarginLayoutParams containerMargins = containerParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) containerParams : null;
                // Side and bottom margins are 16dp, and only the alert at position 0 gets a 16dp
                // top margin. With alerts at 0 and 1, that gives 16dp above the first alert and
                // 16dp between the two, which comes from the first alert's bottom margin.
                if (containerMargins != null) {
                    containerMargins.setMarginStart(DpConverter.toPx(16));
                    containerMargins.setMarginEnd(DpConverter.toPx(16));
                    containerMargins.bottomMargin = DpConverter.toPx(16);
                    if (position != 0) {
                        containerMargins.topMargin = DpConverter.toPx(0);
                    } else {
                        containerMargins.topMargin = DpConverter.toPx(16);
                    }
                }
                if (!noUrl) {
                    container.setOnClickListener(new ClickDispatcher(6, this, alertItem));
                } else {
                    // Clearing is needed because a recycled holder may still carry the listener
                    // from an alert that had a url.
                    container.setOnClickListener(null);
                }
                // The same mapping from level ordinal to cases 1 to 4 feeds all five switches in
                // this branch. Case 1 picks the error resources, 2 warning, 3 info and 4 success.
                // Any other value calls Unreachable.fail and returns.
                int[] levelMapping = AlertLevelMappings.$EnumSwitchMapping$0;
                switch (levelMapping[level.ordinal()]) {
                    case 1:
                        background.setBackgroundResource(R.drawable.alert_error_background);
                        break;
                    case 2:
                        background.setBackgroundResource(R.drawable.alert_warning_background);
                        break;
                    case 3:
                        background.setBackgroundResource(R.drawable.alert_info_background);
                        break;
                    case 4:
                        background.setBackgroundResource(R.drawable.alert_success_background);
                        break;
                    default:
                        Unreachable.fail();
                        return;
                }
                // Background padding comes from theme attributes, with fallbacks of 12dp at start
                // and end and 16dp at top and bottom.
                background.setPaddingRelative(AttributeUtils.getDimension(holder.itemView, R.attr.alertPaddingStart, DpConverter.toPx(12)), AttributeUtils.getDimension(holder.itemView, R.attr.alertPaddingTop, DpConverter.toPx(16)), AttributeUtils.getDimension(holder.itemView, R.attr.alertPaddingEnd, DpConverter.toPx(12)), AttributeUtils.getDimension(holder.itemView, R.attr.alertPaddingBottom, DpConverter.toPx(16)));
                ViewGroup.LayoutParams titleParams = titleTextView.getLayoutParams();
                ViewGroup.MarginLayoutParams titleMargins = titleParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) titleParams : null;
                // Title and label margins are zeroed, so the text spacing comes only from the
                // paddings set below.
                if (titleMargins != null) {
                    titleMargins.setMarginStart(0);
                    titleMargins.topMargin = 0;
                    titleMargins.setMarginEnd(0);
                    titleMargins.bottomMargin = 0;
                }
                ViewGroup.LayoutParams labelParams = labelTextView.getLayoutParams();
                ViewGroup.MarginLayoutParams labelMargins = labelParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) labelParams : null;
                if (labelMargins != null) {
                    labelMargins.setMarginStart(0);
                    labelMargins.topMargin = 0;
                    labelMargins.setMarginEnd(0);
                    labelMargins.bottomMargin = 0;
                }
                titleTextView.setPaddingRelative(AttributeUtils.getDimension(holder.itemView, R.attr.alertTextPaddingStart, DpConverter.toPx(8)), AttributeUtils.getDimension(holder.itemView, R.attr.alertTextPaddingTop, DpConverter.toPx(4)), AttributeUtils.getDimension(holder.itemView, R.attr.alertTextPaddingEnd, DpConverter.toPx(8)), AttributeUtils.getDimension(holder.itemView, R.attr.alertTextPaddingBottom, DpConverter.toPx(4)));
                // The label gets no top padding, so the gap between title and label is the title's
                // bottom padding, which defaults to 4dp.
                labelTextView.setPaddingRelative(AttributeUtils.getDimension(holder.itemView, R.attr.alertLabelPaddingStart, DpConverter.toPx(8)), 0, AttributeUtils.getDimension(holder.itemView, R.attr.alertLabelPaddingEnd, DpConverter.toPx(8)), AttributeUtils.getDimension(holder.itemView, R.attr.alertLabelPaddingBottom, DpConverter.toPx(4)));
                ReusableIllustration illustration = alert.illustration;
                ReusableIllustrationView aside = alertViewHolder.aside;
                // An alert's own illustration takes precedence over the level icon. The level icon
                // and its tint are applied only when there is no illustration.
                if (illustration != null) {
                    ReusableIllustrationView.bindIllustration(aside, illustration, this.illustrationName, ReusableIllustrationView.DEFAULT_VALUE);
                } else {
                    int iconRes;
                    switch (levelMapping[level.ordinal()]) {
                        case 1:
                            iconRes = Mapper.resolveAttribute(R.attr.iconErrorAlertDrawable, aside.getContext());
                            break;
                        case 2:
                            iconRes = Mapper.resolveAttribute(R.attr.iconWarningAlertDrawable, aside.getContext());
                            break;
                        case 3:
                            iconRes = Mapper.resolveAttribute(R.attr.iconInfoAlertDrawable, aside.getContext());
                            break;
                        case 4:
                            iconRes = Mapper.resolveAttribute(R.attr.iconSuccessAlertDrawable, aside.getContext());
                            break;
                        default:
                            Unreachable.fail();
                            return;
                    }
                    aside.setImageDrawable(DrawableUtils.getDrawable(iconRes, aside.getContext()));
                    int tintRes;
                    switch (levelMapping[level.ordinal()]) {
                        case 1:
                            tintRes = R.color.error_icon_tint_alert;
                            break;
                        case 2:
                            tintRes = R.color.warning_icon_tint_alert;
                            break;
                        case 3:
                            tintRes = R.color.info_icon_tint_alert;
                            break;
                        case 4:
                            tintRes = R.color.success_icon_tint_alert;
                            break;
                        default:
                            Unreachable.fail();
                            return;
                    }
                    aside.setImageTintList(AppComponentProvider.getColorStateList(tintRes, aside.getContext()));
                }
                ViewGroup.LayoutParams asideParams = aside.getLayoutParams();
                // The illustration slot is forced to a square, 24dp by default. The arrow below is
                // treated the same way at 16dp.
                int illustrationSize = AttributeUtils.getDimension(holder.itemView, R.attr.alertIllustrationSize, DpConverter.toPx(24));
                asideParams.width = illustrationSize;
                asideParams.height = illustrationSize;
                aside.setLayoutParams(asideParams);
                ViewGroup.LayoutParams arrowParams = iconArrow.getLayoutParams();
                int arrowSize = AttributeUtils.getDimension(holder.itemView, R.attr.alertArrowSize, DpConverter.toPx(16));
                arrowParams.width = arrowSize;
                arrowParams.height = arrowSize;
                iconArrow.setLayoutParams(arrowParams);
                // The title must not be null, because its length is read directly. An empty title
                // hides the view with GONE (8), and any other title shows it with VISIBLE (0).
                if (title.length() == 0) {
                    titleTextView.setVisibility(8);
                } else {
                    titleTextView.setVisibility(0);
                    int textColorRes;
                    switch (levelMapping[level.ordinal()]) {
                        case 1:
                            textColorRes = R.color.error_text_alert;
                            break;
                        case 2:
                            textColorRes = R.color.warning_text_alert;
                            break;
                        case 3:
                            textColorRes = R.color.info_text_alert;
                            break;
                        case 4:
                            textColorRes = R.color.success_text_alert;
                            break;
                        default:
                            Unreachable.fail();
                            return;
                    }
                    titleTextView.setText(title);
                    // Every level uses the same text appearance. The level color is set after the
                    // appearance so that it overrides any color the appearance brings.
                    titleTextView.setTextAppearance(Mapper.resolveAttribute(R.attr.alertErrorTitle, titleTextView.getContext()));
                    titleTextView.setTextColor(titleTextView.getContext().getColor(textColorRes));
                }
                // A null or blank label hides the label view. Otherwise the view is shown in the
                // level's label color.
                if (label == null || StringUtils.isBlank(label)) {
                    labelTextView.setVisibility(8);
                } else {
                    int labelColorRes;
                    switch (levelMapping[level.ordinal()]) {
                        case 1:
                            labelColorRes = R.color.error_label_text_alert;
                            break;
                        case 2:
                            labelColorRes = R.color.warning_label_text_alert;
                            break;
                        case 3:
                            labelColorRes = R.color.info_label_text_alert;
                            break;
                        case 4:
                            labelColorRes = R.color.success_label_text_alert;
                            break;
                        default:
                            Unreachable.fail();
                            return;
                    }
                    labelTextView.setVisibility(0);
                    labelTextView.setText(label);
                    labelTextView.setTextColor(labelTextView.getContext().getColor(labelColorRes));
                }
                // The arrow drawable and its level tint are set on every bind, but the arrow is
                // visible only when the alert has a url.
                iconArrow.setImageDrawable(DrawableUtils.getDrawable(Mapper.resolveAttribute(R.attr.iconArrowAlertDrawable, iconArrow.getContext()), iconArrow.getContext()));
                int arrowTintRes;
                switch (levelMapping[level.ordinal()]) {
                    case 1:
                        arrowTintRes = R.color.error_icon_arrow_tint_alert;
                        break;
                    case 2:
                        arrowTintRes = R.color.warning_icon_arrow_tint_alert;
                        break;
                    case 3:
                        arrowTintRes = R.color.info_icon_arrow_tint_alert;
                        break;
                    case 4:
                        arrowTintRes = R.color.success_icon_arrow_tint_alert;
                        break;
                    default:
                        Unreachable.fail();
                        return;
                }
                iconArrow.setImageTintList(AppComponentProvider.getColorStateList(arrowTintRes, iconArrow.getContext()));
                if (noUrl) {
                    iconArrow.setVisibility(8);
                    return;
                } else {
                    iconArrow.setVisibility(0);
                    return;
                }
            }
            return;
        }
        if (holder instanceof SubscriberViewHolder) {
            Object item = this.items.get(position);
            SubscriberAlertItem subscriberAlertItem = item instanceof SubscriberAlertItem ? (SubscriberAlertItem) item : null;
            if (subscriberAlertItem != null) {
                SubscriberViewHolder subscriberViewHolder = (SubscriberViewHolder) holder;
                subscriberViewHolder.textView.setText(subscriberAlertItem.text);
                View badgeView = subscriberViewHolder.badgeView;
                boolean isSubscriber = subscriberAlertItem.isSubscriber;
                boolean hasAlert = subscriberAlertItem.hasAlert;
                // A subscriber with an alert gets the alert badge, and a subscriber without one
                // gets the plain subscriber badge. A non-subscriber always gets the fixed
                // drawable, whatever hasAlert holds. For example, isSubscriber false with hasAlert
                // true takes the last branch. The second value of the pair becomes the badge's
                // content description.
                Pair pair = (isSubscriber && hasAlert) ? new Pair(Mapper.resolveAttribute(R.attr.menuSubscriberAlertDrawable, badgeView.getContext()), "Abonné") : isSubscriber ? new Pair(Mapper.resolveAttribute(R.attr.menuSubscriberDrawable, badgeView.getContext()), "Abonné") : new Pair(Integer.valueOf(R.drawable.ic_compte_label_inscrit), "Inscrit");
                badgeView.setBackgroundResource(((Number) pair.getFirst()).intValue());
                badgeView.setContentDescription((String) pair.getSecond());
                return;
            }
            return;
        }
        // This row reads nothing from its item and only applies the background given to the
        // constructor.
        if (holder instanceof SubscriberNoAccountViewHolder) {
            ((SubscriberNoAccountViewHolder) holder).constraintLayout.setBackgroundResource(this.backgroundRes);
            return;
        }
        if (holder instanceof HeaderViewHolder) {
            Object item = this.items.get(position);
            HeaderItem headerItem = item instanceof HeaderItem ? (HeaderItem) item : null;
            if (headerItem != null) {
                ((HeaderViewHolder) holder).headerTextView.setText(headerItem.title);
                return;
            }
            return;
        }
        if (holder instanceof ItemViewHolder) {
            SettingsItem item = (SettingsItem) this.items.get(position);
            SettingsRowItem settingsRowItem = item instanceof SettingsRowItem ? (SettingsRowItem) item : null;
            if (settingsRowItem != null) {
                View rowView = holder.itemView;
                // The listener is set again on each bind, so a recycled row dispatches for the
                // item it now shows.
                rowView.setOnClickListener(new ClickDispatcher(7, this, settingsRowItem));
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                ImageView iconView = itemViewHolder.imageView;
                Integer iconAttr = settingsRowItem.getIconAttr();
                // Mapper.resolveAttribute yields an int, so iconRes is null only when the item has
                // no icon attribute. In that case the icon view is hidden.
                Integer iconRes = iconAttr != null ? Mapper.resolveAttribute(iconAttr.intValue(), iconView.getContext()) : null;
                if (iconRes != null) {
                    iconView.setImageResource(iconRes.intValue());
                    iconView.setVisibility(0);
                } else {
                    TextBinder.setGone(iconView);
                }
                itemViewHolder.textView.setText(settingsRowItem.getTitle());
                return;
            }
            return;
        }
        if (holder instanceof DescriptionViewHolder) {
            SettingsItem item = (SettingsItem) this.items.get(position);
            DescriptionItem descriptionItem = item instanceof DescriptionItem ? (DescriptionItem) item : null;
            if (descriptionItem != null) {
                View rowView = holder.itemView;
                // Same pattern as the plain row, with a description line added. The whole row is
                // clickable, and the icon is hidden when iconAttr is null.
                rowView.setOnClickListener(new ClickDispatcher(8, this, descriptionItem));
                DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
                ImageView iconView = descriptionViewHolder.imageView;
                Integer iconAttr = descriptionItem.iconAttr;
                Integer iconRes = iconAttr != null ? Mapper.resolveAttribute(iconAttr.intValue(), iconView.getContext()) : null;
                if (iconRes != null) {
                    iconView.setImageResource(iconRes.intValue());
                    iconView.setVisibility(0);
                } else {
                    TextBinder.setGone(iconView);
                }
                descriptionViewHolder.titleTextView.setText(descriptionItem.title);
                descriptionViewHolder.descriptionTextView.setText(descriptionItem.description);
                return;
            }
            return;
        }
        if (holder instanceof LogoutViewHolder) {
            Object item = this.items.get(position);
            LogoutItem logoutItem = item instanceof LogoutItem ? (LogoutItem) item : null;
            if (logoutItem != null) {
                ((LogoutViewHolder) holder).textView.setOnClickListener(new ClickDispatcher(9, this, logoutItem));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List payloads) {
        // A non-empty payload list rebinds nothing, so partial updates leave the views as they
        // are. An empty list goes to the base class, which runs the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i, payloads);
        }
    }

    /**
     * Each case must match a number returned by getItemViewType. An unknown number is reported as
     * "Unknown type" and the method returns null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case 0:
                View alertView = inflater.inflate(R.layout.settings_alert, viewGroup, false);
                viewHolder = new AlertViewHolder(alertView);
                break;
            case 1:
                View subscriberView = inflater.inflate(R.layout.settings_subscriber_with_account, viewGroup, false);
                viewHolder = new SubscriberViewHolder(subscriberView);
                break;
            case 2:
                View noAccountView = inflater.inflate(R.layout.settings_subscriber_without_account, viewGroup, false);
                viewHolder = new SubscriberNoAccountViewHolder(noAccountView);
                break;
            case 3:
                View headerView = inflater.inflate(R.layout.settings_header, viewGroup, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case 4:
                View rowView = inflater.inflate(R.layout.settings_item, viewGroup, false);
                viewHolder = new ItemViewHolder(rowView);
                break;
            case 5:
                View descriptionView = inflater.inflate(R.layout.settings_with_desc_item, viewGroup, false);
                viewHolder = new DescriptionViewHolder(descriptionView);
                break;
            case 6:
                View logoutView = inflater.inflate(R.layout.settings_logout, viewGroup, false);
                viewHolder = new LogoutViewHolder(logoutView);
                break;
            case 7:
                View dividerView = inflater.inflate(R.layout.settings_menu_divider, viewGroup, false);
                // Divider and footer rows use StaticViewHolder and get no binding afterwards.
                viewHolder = new StaticViewHolder(dividerView);
                break;
            case 8:
                View footerView = inflater.inflate(R.layout.settings_footer_logo, viewGroup, false);
                StaticViewHolder footerHolder = new StaticViewHolder(footerView);
                // The footer text is set once here, at creation, because onBindViewHolder never
                // touches this holder.
                View footerText = footerView.findViewById(R.id.text_footer);
                ((TextView) footerText).setText("Sample\u00a0News\nEARLY\u00a0EDITION");
                viewHolder = footerHolder;
                break;
            default:
                ErrorLogger.report("Unknown type");
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Removes the listener before the base call, mirroring the order used on attach.
        recyclerView.removeOnScrollListener(this.scrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
