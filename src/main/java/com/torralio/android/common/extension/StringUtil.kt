package com.torralio.android.common.extension

import java.text.Normalizer

class StringUtil {

    companion object {

        /**
         * "::" is swapped for "£" so the character filter keeps it, then restored. A "£" already
         * in the input is first turned into "_", so it never comes back as "::". For example,
         * "a::b é" gives "a::b_e".
         */
        private const val TEMP_SEPARATOR = "£"
        private const val ORIGINAL_SEPARATOR = "::"

        /**
         * This function goal is to normalize a string :
         * remove accents and replace all special chars with underscores
         *
         * You could optionally argument removeDash to replace dashes as well
         */
        @JvmStatic
        fun normalize(value: String?, removeDash: Boolean = false): String? {
            if (value == null) return null
            val normalize = Normalizer.normalize(value, Normalizer.Form.NFKD)
                    .replace("\\p{M}".toRegex(), "")
                    .replace(TEMP_SEPARATOR.toRegex(), "_")
                    .replace(ORIGINAL_SEPARATOR.toRegex(), TEMP_SEPARATOR)
                    .replace("\\p{M}", "")
                    .replace(if (removeDash) "[^a-zA-Z0-9\\_\\£]".toRegex() else "[^a-zA-Z0-9\\-\\_\\£]".toRegex(), "_")
                    .replace(TEMP_SEPARATOR.toRegex(), ORIGINAL_SEPARATOR)


            return normalize
        }
    }
}
