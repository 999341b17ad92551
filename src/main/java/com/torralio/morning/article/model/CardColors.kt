/*
 * Groups three color resource IDs (primary, secondary and tertiary) under each card style, so
 * choosing one style brings its whole palette. Every entry sets all three, and none of them is
 * nullable.
 */
package com.torralio.morning.article.model

import androidx.annotation.ColorRes
import com.torralio.morning.R

enum class CardColors(
    @ColorRes val primaryColor: Int,
    @ColorRes val secondaryColor: Int,
    @ColorRes val tertiaryColor: Int,
) {
    /**
     * From BRIEF on, the entry order here differs from CardType, so converting between the two
     * enums by ordinal would pair mismatched styles.
     */
    STANDARD(
        primaryColor = R.color.card_style_standard,
        secondaryColor = R.color.card_style_standard_secondary,
        tertiaryColor = R.color.card_style_standard_tertiary
    ),
    IDEA(
        primaryColor = R.color.card_style_idea,
        secondaryColor = R.color.card_style_idea_secondary,
        tertiaryColor = R.color.card_style_idea_tertiary
    ),
    EVENT(
        primaryColor = R.color.card_style_event,
        secondaryColor = R.color.card_style_event_secondary,
        tertiaryColor = R.color.card_style_event_tertiary
    ),
    BRIEF(
        primaryColor = R.color.card_style_brief,
        secondaryColor = R.color.card_style_brief_secondary,
        tertiaryColor = R.color.card_style_brief_tertiary
    ),
    ENTERTAINMENT(
        primaryColor = R.color.card_style_entertainment,
        secondaryColor = R.color.card_style_entertainment_secondary,
        tertiaryColor = R.color.card_style_entertainment_tertiary
    ),
    /**
     * Its resources use the shorter name brand, which matches CardType.BRAND rather than this
     * entry's own name.
     */
    BRAND_ADVERTISING(
        primaryColor = R.color.card_style_brand,
        secondaryColor = R.color.card_style_brand_secondary,
        tertiaryColor = R.color.card_style_brand_tertiary
    )
}
