package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the modal that asks the reader to sign in to listen to an article.
 */
object LoginToListenTextToSpeechModalSource : AnalyticsSource {
    override val name: String = "login_to_listen_text_to_speech_modal"
}
