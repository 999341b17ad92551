package com.torralio.android.share

import android.content.Intent
import android.text.Html
import android.text.Spanned
import android.view.MenuItem
import com.samskivert.mustache.Mustache

/**
 * With a null mShareElement, every intent getter returns null, the Twitter message is empty, and
 * all share menu items are hidden.
 */
open class SharingController(val mShareElement: ShareElement?) {

    /**
     * Returns an intent which can be used to send share actions.
     *
     * @param defaultSharePattern a template pattern with variables delimited by
     * {{ and }}. Variables correspond to the [ShareElement]'s attributes
     * (see [ShareElement.getMapObject])
     * @return an intent which can be used to send share action
     */
    open fun getShareIntent(defaultSharePattern: String): Intent? {
        this.mShareElement?.let {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.type = "text/plain"
            // the extra TITLE param can be used when calling
            // {@link Intent#createChooser(Intent target, CharSequence title)} method
            sharingIntent.putExtra(Intent.EXTRA_TITLE, it.mTitle)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, it.mTitle)

            // Variables missing from the map render as empty text. For example, "{{title}} -
            // {{link}}" with title "A" and no link gives "A - ".
            val message = Mustache.compiler().defaultValue("").compile(defaultSharePattern).execute(it.getMapObject())
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message)

            return sharingIntent
        }

        return null
    }

    /**
     * Returns an intent used to send mail content
     *
     * @param bodyPattern a template pattern with variables delimited by {{ and }}.
     * Variables correspond to the [ShareElement]'s attributes (see [ShareElement.getMapObject])
     * @param subjectPattern a template pattern with variables delimited by {{ and }}.
     * Variables correspond to the [ShareElement]'s attributes (see [ShareElement.getMapObject])
     * @return an intent used to send mail content
     */
    fun getShareByMailIntent(bodyPattern: String, subjectPattern: String): Intent? {
        this.mShareElement?.let {
            // The body goes through Html.fromHtml, so tags in the pattern or in the values become
            // formatting. The subject stays plain text.
            val fullMessage = getSpannedText(Mustache.compiler().defaultValue("").compile(bodyPattern)
                    .execute(it.getMapObject()))
            val title = Mustache.compiler().defaultValue("").compile(subjectPattern)
                    .execute(it.getMapObject())

            val intent = Intent(Intent.ACTION_SEND)
            // The rfc822 type aims the share at mail apps rather than at any plain-text receiver.
            intent.type = "message/rfc822"
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, fullMessage)
            return intent
        }

        return null
    }

    /**
     * Returns the message used to be sent using a Twitter intent
     *
     * @param twitterMessagePattern a template pattern with variables delimited by {{ and }}.
     * Variables correspond to the [ShareElement]'s attributes (see [ShareElement.getMapObject])
     * @return the message used to be sent using a Twitter intent
     */
    fun getShareByTwitterMessage(twitterMessagePattern: String): String {
        this.mShareElement?.let {
            return Mustache.compiler().defaultValue("").compile(twitterMessagePattern).execute(it.getMapObject())
        }

        // Returns an empty string, not null, when there is no element.
        return ""
    }

    open fun getSpannedText(bodyContent: String): Spanned {
        return Html.fromHtml(bodyContent)
    }

    fun setShareGenericMenuItem(item: MenuItem) {
        // Generic, mail and Facebook sharing all require a link. Twitter only requires a title.
        item.isVisible = this.mShareElement?.mLink != null
    }

    fun setShareByMailMenuItem(item: MenuItem) {
        item.isVisible = this.mShareElement?.mLink != null
    }

    fun setShareByFacebookMenuItem(item: MenuItem) {
        item.isVisible = this.mShareElement?.mLink != null
    }

    fun setShareByTwitterMenuItem(item: MenuItem) {
        item.isVisible = this.mShareElement?.mTitle != null
    }

}
