/*
 * Assigns each card type a fixed integer xitiX5, running from 1 to 6.
 */
package com.torralio.morning.article.model

enum class CardType(
    val xitiX5: Int
) {
    STANDARD(xitiX5 = 1),
    IDEA(xitiX5 = 2),
    EVENT(xitiX5 = 3),
    ENTERTAINMENT(xitiX5 = 4),
    BRAND(xitiX5 = 5),
    BRIEF(xitiX5 = 6)
}
