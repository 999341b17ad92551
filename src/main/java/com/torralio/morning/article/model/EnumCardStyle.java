/*
 * Card display styles. Each constant bundles a JSON key, a color set, two layout resources, a
 * sponsored flag and a numeric value exposed through getXitiX5. Jackson resolves styles from JSON
 * through fromString, and list adapters map them to and from view types with getViewType and
 * fromViewType. The nested EnumCardColors holds color resource ids, which the getColor methods
 * resolve into actual color ints through a Context.
 */
package com.torralio.morning.article.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torralio.morning.R;

import androidx.core.content.ContextCompat;

public enum EnumCardStyle {

    /**
     * Arguments, in order: key, colors, full-card layout, list-item layout, sponsored flag, and
     * the value returned by getXitiX5.
     */
    STANDARD("standard", EnumCardColors.STANDARD, R.layout.card_standard, R.layout.list_item_article_standard, false, 1),
    IDEA("idea", EnumCardColors.IDEA, R.layout.card_idea, R.layout.list_item_article_idea, false, 2),
    EVENT("event", EnumCardColors.EVENT, R.layout.card_event, R.layout.list_item_article_event, false, 3),
    ENTERTAINMENT("entertainment", EnumCardColors.ENTERTAINMENT, R.layout.card_entertainment, R.layout.list_item_article_entertainment, false, 4),
    BRAND("brandAdvertising", EnumCardColors.BRAND, R.layout.card_branded, R.layout.list_item_article_branded, true, 5);

    public final String mKey;
    public final EnumCardColors mEnumCardColors;
    public final int mCompleteResLayout;
    public final int mListItemResLayout;
    public final boolean mIsSponsored;
    public final int mViewType;
    /**
     * Set from the last constructor argument, so it runs from 1 to 5, unlike mViewType.
     */
    public final int mXitiX5;

    EnumCardStyle(String key, EnumCardColors enumCardColors,
                  int completeResLayout, int listItemResLayout, boolean isSponsored, int xitiX5) {
        mKey = key;
        mEnumCardColors = enumCardColors;
        mCompleteResLayout = completeResLayout;
        mListItemResLayout = listItemResLayout;
        mIsSponsored = isSponsored;
        mXitiX5 = xitiX5;
        // The view type is the ordinal (STANDARD is 0, BRAND is 4), so reordering the constants
        // changes every view type.
        mViewType = ordinal();
    }

    /**
     * Matches either the key or the constant name, so "brandAdvertising" and "BRAND" both give
     * BRAND. The loop stops at the first match. Null or unknown input gives STANDARD.
     */
    @JsonCreator
    public static EnumCardStyle fromString(String name) {
        EnumCardStyle value = STANDARD;
        for (EnumCardStyle enumValue : EnumCardStyle.values()) {
            if (enumValue.mKey.equals(name) || enumValue.name().equals(name)) {
                value = enumValue;
                break;
            }
        }
        return value;
    }

    /**
     * Reverses getViewType. A number outside 0 to 4 falls back to STANDARD instead of failing.
     */
    public static EnumCardStyle fromViewType(int viewType) {
        EnumCardStyle value = STANDARD;
        for (EnumCardStyle enumValue : EnumCardStyle.values()) {
            if (enumValue.mViewType == viewType) {
                value = enumValue;
                break;
            }
        }
        return value;
    }

    /**
     * Turns the primary color resource id into a resolved color int, which can follow the
     * Context's theme and configuration.
     */
    public int getColor(Context context) {
        return ContextCompat.getColor(context, mEnumCardColors.getPrimaryColor());
    }

    public int getCompleteResLayout() {
        return mCompleteResLayout;
    }

    public int getListItemResLayout() {
        return mListItemResLayout;
    }

    public int getSecondaryColor(Context context) {
        return ContextCompat.getColor(context, mEnumCardColors.getSecondaryColor());
    }

    public int getTertiaryColor(Context context) {
        return ContextCompat.getColor(context, mEnumCardColors.getTertiaryColor());
    }

    public int getViewType() {
        return mViewType;
    }

    public int getXitiX5() {
        return mXitiX5;
    }

    public boolean isSponsored() {
        return mIsSponsored;
    }

    /**
     * Stores resource ids only. Resolving them into color values needs a Context, which is the job
     * of the enclosing enum's getColor methods.
     */
    public enum EnumCardColors {
        STANDARD(
                R.color.card_style_standard,
                R.color.card_style_standard_secondary,
                R.color.card_style_standard_tertiary),
        IDEA(
                R.color.card_style_idea,
                R.color.card_style_idea_secondary,
                R.color.card_style_idea_tertiary),
        EVENT(
                R.color.card_style_event,
                R.color.card_style_event_secondary,
                R.color.card_style_event_tertiary),
        ENTERTAINMENT(
                R.color.card_style_entertainment,
                R.color.card_style_entertainment_secondary,
                R.color.card_style_entertainment_tertiary),
        BRAND(
                R.color.card_style_branded,
                R.color.card_style_branded_secondary,
                R.color.card_style_branded_tertiary);

        public final int mPrimaryColor;
        public final int mSecondaryColor;
        public final int mTertiaryColor;

        EnumCardColors(int primaryColor, int secondaryColor, int tertiaryColor) {
            mPrimaryColor = primaryColor;
            mSecondaryColor = secondaryColor;
            mTertiaryColor = tertiaryColor;
        }

        public int getPrimaryColor() {
            return mPrimaryColor;
        }

        public int getSecondaryColor() {
            return mSecondaryColor;
        }

        public int getTertiaryColor() {
            return mTertiaryColor;
        }
    }

}
