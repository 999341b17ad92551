/*
 * Renders one item of a lazy list of article bottom-bar actions as a Compose item-content
 * function. The lazy list calls invoke with the item scope, the item index, the composer and its
 * changed flags. invoke looks up the action at that index, matches its concrete type, and derives
 * the icon, title, optional subtitle, highlight flag and optional tint. It passes these to
 * DelegatableNodeUtils.actionButton together with the shared colors, the enabled flag and a
 * remembered click handler. It then draws a divider unless the index is the last position of
 * allActions.
 */
package unnamed;

import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.RateCommentArticleBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction;
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class BottomBarActionContent implements Function4 {
    /**
     * Indexed by the lazy-list index; invoke reads the element at that index, so every index the
     * list passes must be within its bounds.
     */
    public final List actions;
    /**
     * Must be a BottomBarColors at runtime, because every branch casts it to read the primary and
     * secondary colors.
     */
    public final BottomBarActionsProvider colors;
    /**
     * Passed to each action button, and also chooses between the enabled and the default divider
     * color.
     */
    public final boolean enabled;
    /**
     * Captured in each remembered click handler; when a different callback instance arrives, the
     * handler is rebuilt.
     */
    public final Function1 onActionClick;
    /**
     * Only its last index is read, to decide whether the item gets a divider. This list is
     * separate from actions.
     */
    public final List allActions;

    public BottomBarActionContent(List actions, BottomBarActionsProvider colors, boolean enabled, Function1 onActionClick, List allActions) {
        this.actions = actions;
        this.colors = colors;
        this.enabled = enabled;
        this.onActionClick = onActionClick;
        this.allActions = allActions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int dirty;
        // Bits 1 and 2 carry what the caller knows about the scope argument. When both are zero,
        // the composer is asked, and 4 (changed) or 2 (unchanged) is recorded.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(scope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // The index gets the same treatment in bits 4 and 5: 32 if it changed, 16 if not.
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(index) ? 32 : 16;
        }
        // Work can only be skipped when the masked bits equal 146, meaning 0x80, 16 and 2 are set
        // and bit 0 is clear. Example: changedFlags 0x80 with scope and index unchanged gives
        // dirty 0x80|2|16 = 146, so shouldRun is false. With changedFlags 0, the same case gives
        // 18 and the body runs.
        boolean shouldRun = (dirty & 0x93) != 146;
        // Even when nothing changed, the body still runs if the composer is not skipping.
        // Otherwise skipToGroupEnd keeps the output from the previous composition.
        if (shouldRun || !composerImpl.getSkipping()) {
            EditorialBottomBarAction action = (EditorialBottomBarAction) this.actions.get(index);
            // This outer replace group spans both the type-specific group and the divider group,
            // and it is closed only after the divider.
            composerImpl.startReplaceGroup(810534308);
            // Marks a slot with nothing remembered yet; comparing rememberedValue against it
            // detects the first composition of a handler.
            Object empty = Composer.Companion.getEmpty();
            Function1 onActionClick = this.onActionClick;
            BottomBarActionsProvider colors = this.colors;
            // Type checks run in order and the first match wins. Each type opens its own replace
            // group with a distinct key, so when an item changes type its content is replaced
            // rather than sharing slots with another branch.
            if (action instanceof OfferArticleEditorialBottomBarAction) {
                composerImpl.startReplaceGroup(810431325);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                OfferArticleEditorialBottomBarAction offerAction = (OfferArticleEditorialBottomBarAction) action;
                int iconRes = offerAction.getDrawableRes();
                String title = offerAction.getTitleText();
                boolean highlighted = offerAction.isEnabled();
                // The description is shown only when the offer action is not enabled. An enabled
                // offer has a null subtitle and is highlighted.
                String subtitle = !highlighted ? offerAction.getDescriptionText() : null;
                // The click handler is remembered and only rebuilt when the callback or the action changes
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(10, onActionClick, offerAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, subtitle, highlighted, null, (Function0) onClick, composerImpl, 0, 640);
                composerImpl.endReplaceGroup();
            } else if (action instanceof CommentArticleBottomBarAction) {
                composerImpl.startReplaceGroup(811075319);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                CommentArticleBottomBarAction commentAction = (CommentArticleBottomBarAction) action;
                int iconRes = commentAction.getDrawableRes();
                String title = commentAction.getTitleText();
                // Comment, contribution and both rating actions share this pattern: no subtitle,
                // highlighted exactly when the action is enabled.
                boolean highlighted = commentAction.isEnabled();
                // The | operator, unlike ||, makes both changed checks run on every composition,
                // so the composer keeps its record of both values in step even when the first one
                // already differs.
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(12, onActionClick, commentAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, null, highlighted, null, (Function0) onClick, composerImpl, 0, 704);
                composerImpl.endReplaceGroup();
            } else if (action instanceof ContributionEditorialBottomBarAction) {
                composerImpl.startReplaceGroup(811639767);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                ContributionEditorialBottomBarAction contributionAction = (ContributionEditorialBottomBarAction) action;
                int iconRes = contributionAction.getDrawableRes();
                String title = contributionAction.getTitleText();
                boolean highlighted = contributionAction.isEnabled();
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(13, onActionClick, contributionAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, null, highlighted, null, (Function0) onClick, composerImpl, 0, 704);
                composerImpl.endReplaceGroup();
            } else if (action instanceof FavoriteEditorialBottomBarAction) {
                composerImpl.startReplaceGroup(812204122);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                FavoriteEditorialBottomBarAction favoriteAction = (FavoriteEditorialBottomBarAction) action;
                // isFavorite picks between the checked and unchecked icon and title, while the
                // highlight follows isEnabled independently.
                boolean isFavorite = favoriteAction.isFavorite();
                int iconRes = isFavorite ? favoriteAction.getCheckedDrawableRes() : favoriteAction.getUncheckedDrawableRes();
                String title = !isFavorite ? favoriteAction.getUncheckedtitleText() : favoriteAction.getCheckedtitleText();
                boolean highlighted = favoriteAction.isEnabled();
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(14, onActionClick, favoriteAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, null, highlighted, null, (Function0) onClick, composerImpl, 0, 704);
                composerImpl.endReplaceGroup();
            } else if (action instanceof SettingsEditorialBottomBarAction) {
                composerImpl.startReplaceGroup(812884541);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                SettingsEditorialBottomBarAction settingsAction = (SettingsEditorialBottomBarAction) action;
                int iconRes = settingsAction.getDrawableRes();
                String title = settingsAction.getTitleText();
                // The settings action always shows its description and is never highlighted.
                String subtitle = settingsAction.getDescriptionText();
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(15, onActionClick, settingsAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, subtitle, false, null, (Function0) onClick, composerImpl, 0, 896);
                composerImpl.endReplaceGroup();
            } else if (action instanceof ShareEditorialBottomBarAction) {
                composerImpl.startReplaceGroup(813434481);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                ShareEditorialBottomBarAction shareAction = (ShareEditorialBottomBarAction) action;
                // The share action has no subtitle and is never highlighted.
                int iconRes = shareAction.getDrawableRes();
                String title = shareAction.getTitleText();
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(16, onActionClick, shareAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, null, false, null, (Function0) onClick, composerImpl, 0, 960);
                composerImpl.endReplaceGroup();
            } else if (action instanceof TTSEditorialBottomBarAction) {
                composerImpl.startReplaceGroup(813945051);
                TTSEditorialBottomBarAction ttsAction = (TTSEditorialBottomBarAction) action;
                // isCurrentArticlePlaying is read twice: once for the icon (pause while playing,
                // play otherwise) and once for the tint below.
                int iconRes = ttsAction.isCurrentArticlePlaying() ? ttsAction.getPauseDrawableRes() : ttsAction.getPlayDrawableRes();
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                String title = ttsAction.getTitleText();
                boolean highlighted = ttsAction.isEnabled();
                // An active action is tinted with the highlight color
                BoxedColor tint;
                if (ttsAction.isCurrentArticlePlaying()) {
                    // This is the only branch that passes a non-null tint; every other branch
                    // passes null in that position.
                    long highlight = BoxedColor.highlight;
                    tint = new BoxedColor(highlight);
                } else {
                    tint = null;
                }
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(17, onActionClick, ttsAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, null, highlighted, tint, (Function0) onClick, composerImpl, 0, 192);
                composerImpl.endReplaceGroup();
            } else if (action instanceof AlternateEditionsBottomBarAction) {
                composerImpl.startReplaceGroup(814841602);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                AlternateEditionsBottomBarAction alternateAction = (AlternateEditionsBottomBarAction) action;
                int iconRes = alternateAction.getDrawableRes();
                String title = alternateAction.getTitleText();
                boolean isActive = alternateAction.isEnabled();
                // Both states show a subtitle: the description when enabled, the
                // disable-description text otherwise. The same flag also drives the highlight.
                String subtitle = isActive ? alternateAction.getDescriptionText() : alternateAction.getDisableDescriptionText();
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(18, onActionClick, alternateAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, subtitle, isActive, null, (Function0) onClick, composerImpl, 0, 640);
                composerImpl.endReplaceGroup();
            } else if (action instanceof RateArticleBottomBarAction) {
                composerImpl.startReplaceGroup(815447063);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                RateArticleBottomBarAction rateArticleAction = (RateArticleBottomBarAction) action;
                int iconRes = rateArticleAction.getDrawableRes();
                String title = rateArticleAction.getTitleText();
                boolean highlighted = rateArticleAction.isEnabled();
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(19, onActionClick, rateArticleAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, null, highlighted, null, (Function0) onClick, composerImpl, 0, 704);
                composerImpl.endReplaceGroup();
            } else {
                // An action of any type not matched above ends here, and the exception returned by
                // ComposeHelpers.unmatchedBranch is thrown. So actions may only hold the ten
                // handled types.
                if (!(action instanceof RateCommentArticleBottomBarAction)) {
                    throw ComposeHelpers.unmatchedBranch(composerImpl, -943685275, false);
                }
                composerImpl.startReplaceGroup(816008535);
                BottomBarColors barColors = (BottomBarColors) colors;
                long primaryColor = barColors.primaryColor();
                long secondaryColor = barColors.secondaryColor();
                RateCommentArticleBottomBarAction rateCommentAction = (RateCommentArticleBottomBarAction) action;
                int iconRes = rateCommentAction.getDrawableRes();
                String title = rateCommentAction.getTitleText();
                boolean highlighted = rateCommentAction.isEnabled();
                boolean changed = composerImpl.changed(onActionClick) | composerImpl.changed(action);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == empty) {
                    onClick = new ActionClickLambda(11, onActionClick, rateCommentAction, false);
                    composerImpl.updateRememberedValue(onClick);
                }
                DelegatableNodeUtils.actionButton(primaryColor, secondaryColor, this.enabled, null, iconRes, title, null, highlighted, null, (Function0) onClick, composerImpl, 0, 704);
                composerImpl.endReplaceGroup();
            }
            // A divider follows every action except the last one
            if (index != ListExtensions.lastIndex(this.allActions)) {
                composerImpl.startReplaceGroup(816565543);
                // The divider is inset by 60 through the first padding value, and its color
                // follows the enabled flag.
                Dividers.divider(DpConverter.padding(Modifier.Companion, 60.0F, 0.0F, 0.0F, 0.0F), 0.0F, this.enabled ? DividerColors.enabledColor : DividerColors.defaultColor, composerImpl, 6, 2);
                composerImpl.endReplaceGroup();
            } else {
                // An empty group is still opened and closed for the last item, so both outcomes
                // leave the same group structure at this position.
                composerImpl.startReplaceGroup(816727952);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
