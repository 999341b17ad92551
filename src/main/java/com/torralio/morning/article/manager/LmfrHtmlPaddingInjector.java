/*
 * Injects a top padding value into an HTML page: it inserts an inline script defining
 * applicationVars.androidPaddingTop just before the closing head tag.
 */
package com.torralio.morning.article.manager;

public class LmfrHtmlPaddingInjector {

    private static final String HEAD_CLOSING_TAG = "</head>";
    private static final String JS_OPENNING_TAG = "<script type=\"text/javascript\">\n";
    private static final String JS_CLOSING_TAG = "\n</script>";


    public String injectTopPaddingIntoHtml(String html, float topPadding) {
        // The float is embedded as a quoted string, so 12.5 gives androidPaddingTop:'12.5'.
        String js = "var applicationVars = { androidPaddingTop:'" + topPadding + "'};";
        return injectJavascriptIntoHtml(html, js);
    }

    private String injectJavascriptIntoHtml(String originalHtml, String js) {

        StringBuilder newJs = new StringBuilder();
        newJs.append(JS_OPENNING_TAG);
        newJs.append(js);
        newJs.append(JS_CLOSING_TAG);

        String headClosingTag = HEAD_CLOSING_TAG;

        String newHead = newJs.toString() + headClosingTag;

        // Only the first closing head tag is replaced, and the match is case-sensitive; HTML
        // without that exact tag comes back unchanged.
        return originalHtml.replaceFirst(headClosingTag, newHead);
    }

}
