package com.torralio.android.account.ui

/**
 * Details about a font size.
 */
data class TextSize(
        /**
         * Font size value.
         */
        var size: Int = 0,

        /**
         * Sizing class name.
         */
        var className: String? = null,

        /**
         * Is this textsize value the default one
         */
        var isDefault: Boolean? = null)
