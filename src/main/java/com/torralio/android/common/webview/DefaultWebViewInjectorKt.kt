@file:JvmName("DefaultWebViewInjectorKt")

package com.torralio.android.common.webview

/**
 * Insert `applicationVars` right after the <head> HTML tag.
 * @param html
 * @param appVarsString
 */
fun addApplicationVarsToHtml(html: String, appVarsString: String): String {

    /*
    <head>
    Will be replaced by
    <head><script type="text/javascript">var applicationVars={...};</script>
     */

    val script = "<script type=\"text/javascript\">$appVarsString</script>"

    // Lazy match stops at the first '>' even across line breaks; IGNORE_CASE also accepts <HEAD>.
    val regex = Regex("(<head.*?>)", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))

    // Fails loudly instead of returning the HTML without variables.
    if (!regex.containsMatchIn(html)) {
        throw IllegalStateException("applicationVars injection failed.")
    }

    // Only the first match is rewritten; $1 keeps the original tag before the script.
    return html.replaceFirst(regex, "\$1$script")
}
