/*
 * Applies player updates to an audio player fragment, and the mode given at construction picks the
 * handler that invoke() runs. For a playlist snapshot that has a current track, it resolves a
 * theme, stores it in the fragment's theme field and restyles every control from that field. It
 * then sizes the illustration and margins from the device card size, fills the title and
 * disclaimer actions, and finally enables or dims the next button. The progress and time-display
 * handlers both redraw the timeline through updateTimeline, and each one reads the other value
 * from the service provider's current playback state. The speed handler formats the speed label,
 * the last handler shows a toast for a playback error, and every branch returns Unit.
 */
package unnamed

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.exoplayer2.PlaybackException
import com.torralio.morning.R
import fr.torralio.foundation.illustration.ReusableIllustration

/**
 * One observer type serves several streams, and mode picks which value type invoke() expects: 0 is
 * PlaylistSnapshot, 1 is PlaybackProgress, 2 is PlaybackSpeed, 3 is TimeDisplayMode, and any other
 * mode is PlaybackException. A value that does not match its mode fails the cast with a
 * ClassCastException, so each instance must be subscribed only to the stream its mode names.
 */
internal class AudioPlayerObserver(
    val playerFragment: AudioPlayerFragment,
    val mode: Int
) : Function1<Any?, Any?> {
    /**
     * Each branch casts the value, does its view work on the fragment and returns Unit, so callers
     * get nothing useful from the result. Every branch except mode 3 logs the value first, and the
     * error branch logs at info level rather than debug.
     */
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val playbackState = value as PlaylistSnapshot
                LogHolder.logger.broadcastDebug(playbackState.toString())
                // When the snapshot has no current track, all theming, layout and metadata below
                // is skipped and the views keep their previous look, but the next-button state at
                // the end of this branch is still updated.
                val currentTrack = playbackState.currentTrack()
                if (currentTrack != null) {
                    val fragment = playerFragment
                    // accentColor is null whenever the track has no color. In that case the run
                    // block below picks DarkTheme or LightTheme from the configuration's theme
                    // mode alone.
                    val accentColor = currentTrack.color?.let {
                        AnalyticsSourceFactory.resolveTrackColor(it, (fragment.audioPlayerConfiguration as ThemeSettings).getThemeMode())
                    }
                    // Resolve required theme color
                    playerFragment.theme = (accentColor?.let { audioPlayerColor ->
                        CustomColorTheme(audioPlayerColor)
                    } ?: run {
                        // The cast throws ClassCastException if audioPlayerConfiguration is not a
                        // ThemeSettings. Only the exact string "dark" selects DarkTheme, and any
                        // other mode value falls through to LightTheme.
                        if ((fragment.audioPlayerConfiguration as ThemeSettings).getThemeMode() == "dark") {
                            DarkTheme
                        } else {
                            LightTheme
                        }
                    })

                    // The theme must be written to the fragment before anything below runs,
                    // because every later step reads playerFragment.theme again instead of using
                    // this local.
                    val audioPlayerTheme = playerFragment.theme

                    // Set main background
                    playerFragment.playerContainer.setBackgroundColor(AnalyticsSourceFactory.getBackgroundColor(audioPlayerTheme, playerFragment.requireContext()))

                    // Set close button
                    playerFragment.playerCloseImageView.background = playerFragment.requireContext().getDrawable(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.drawable.audio_player_background_round_button_light_ripple
                            is DarkTheme -> R.drawable.audio_player_background_round_button_night_ripple
                            is CustomColorTheme -> R.drawable.audio_player_background_round_button_night_ripple
                            else -> {
                                // The theme was just assigned one of the three handled types, so
                                // this branch only matters if that assignment changes to produce
                                // another type.
                                Unreachable.fail()
                            }
                        }
                    )
                    // CustomColorTheme is treated like DarkTheme here, as in the background choice
                    // above: only LightTheme gets the light chevron.
                    if (playerFragment.theme is LightTheme) playerFragment.playerCloseImageView.setImageResource(
                        R.drawable.audio_player_chevron_down_light
                    ) else playerFragment.playerCloseImageView.setImageResource(
                        R.drawable.audio_player_chevron_down_night
                    )

                    // Set player type visual
                    playerFragment.playerTypeTitleSeparator.setBackgroundColor(
                        playerFragment.requireContext().getColor(
                            when (val audioPlayerTheme = playerFragment.theme) {
                                is LightTheme -> R.color.player_separator_color_light
                                is DarkTheme -> R.color.player_separator_color_night
                                is CustomColorTheme -> R.color.player_separator_color_night
                                else -> {
                                    Unreachable.fail()
                                }
                            }
                        )
                    )

                    // This style is chosen from the fragment's playerType, not from the cardSize
                    // computed further down. XS gets the XS styles and every other size gets the S
                    // styles.
                    playerFragment.playerTypeTitle.setTextAppearance(
                        when (playerFragment.playerType) {
                            // Inside each size, LightTheme picks the Light style and both
                            // DarkTheme and CustomColorTheme pick the Night style.
                            CardSize.XS -> when (playerFragment.theme) {
                                is LightTheme -> R.style.PlayerMainTextTypeXS_Light
                                else -> R.style.PlayerMainTextTypeXS_Night
                            }
                            else -> when (playerFragment.theme) {
                                is LightTheme -> R.style.PlayerMainTextTypeS_Light
                                else -> R.style.PlayerMainTextTypeS_Night
                            }
                        }
                    )

                    // Main text
                    playerFragment.trackTitleTextView.setTextAppearance(playerFragment.mainTextStyle)

                    // Set timeline progress color
                    playerFragment.playerTimelineTrack.setTrackActiveTintList(
                        ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_enabled)),
                            intArrayOf(
                                playerFragment.requireContext().getColor(
                                    AnalyticsSourceFactory.getTrackActiveColor(playerFragment.theme)
                                )
                            )
                        )
                    )

                    // Set timeline inactive track color
                    playerFragment.playerTimelineTrack.setTrackInactiveTintList(
                        ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_enabled)),
                            intArrayOf(
                                playerFragment.requireContext().getColor(
                                    when (val audioPlayerTheme = playerFragment.theme) {
                                        is LightTheme -> R.color.timeline_indicator_neutral_light
                                        is DarkTheme -> R.color.timeline_indicator_neutral_night
                                        is CustomColorTheme -> R.color.timeline_indicator_neutral_night
                                        else -> {
                                            Unreachable.fail()
                                        }
                                    }
                                )
                            )
                        )
                    )

                    // Set timeline tick active color
                    playerFragment.playerTimelineTrack.setTickActiveTintList(
                        ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_enabled)),
                            intArrayOf(
                                playerFragment.requireContext().getColor(
                                    AnalyticsSourceFactory.getTrackActiveColor(playerFragment.theme)
                                )
                            )
                        )
                    )

                    // Set timeline tick inactive color
                    playerFragment.playerTimelineTrack.setTickInactiveTintList(
                        ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_enabled)),
                            intArrayOf(
                                playerFragment.requireContext().getColor(
                                    when (val audioPlayerTheme = playerFragment.theme) {
                                        is LightTheme -> R.color.timeline_indicator_neutral_light
                                        is DarkTheme -> R.color.timeline_indicator_neutral_night
                                        is CustomColorTheme -> R.color.timeline_indicator_neutral_night
                                        else -> {
                                            Unreachable.fail()
                                        }
                                    }
                                )
                            )
                        )
                    )

                    // Secondary text
                    playerFragment.secondaryTimeTextView.setTextAppearance(playerFragment.secondaryTextStyle)
                    // Both time labels share one secondary style, so they always match each other.
                    playerFragment.currentTimeTextView.setTextAppearance(playerFragment.secondaryTextStyle)

                    // Set previous button visual
                    playerFragment.previousButton.background = playerFragment.requireContext().getDrawable(
                        AnalyticsSourceFactory.getControlBackground(playerFragment.theme)
                    )
                    // This chooser has no failure branch: anything that is not LightTheme,
                    // including CustomColorTheme, gets the night icon.
                    playerFragment.previousButton.setImageResource(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.drawable.audio_player_previous_enabled_light
                            else -> R.drawable.audio_player_previous_enabled_night
                        }
                    )

                    // Set backward button visual
                    playerFragment.backwardButton.background = playerFragment.requireContext().getDrawable(
                        AnalyticsSourceFactory.getControlBackground(playerFragment.theme)
                    )
                    // The backward button follows the same pattern as previous: the background
                    // comes from getControlBackground and the icon is chosen between light and
                    // night.
                    playerFragment.backwardButton.setImageResource(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.drawable.audio_player_backward_light
                            else -> R.drawable.audio_player_backward_night
                        }
                    )

                    // Set forward button visual
                    playerFragment.forwardButton.background = playerFragment.requireContext().getDrawable(
                        AnalyticsSourceFactory.getControlBackground(playerFragment.theme)
                    )
                    // The forward icon uses the same light-or-night choice as backward, so all
                    // transport buttons switch together.
                    playerFragment.forwardButton.setImageResource(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.drawable.audio_player_forward_light
                            else -> R.drawable.audio_player_forward_night
                        }
                    )

                    // Set next button visual
                    playerFragment.nextButton.background = playerFragment.requireContext().getDrawable(
                        AnalyticsSourceFactory.getControlBackground(playerFragment.theme)
                    )
                    // The previous and next icons use the enabled assets, while the disabled state
                    // of next is shown only through alpha at the end of this branch.
                    playerFragment.nextButton.setImageResource(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.drawable.audio_player_next_enabled_light
                            else -> R.drawable.audio_player_next_enabled_night
                        }
                    )

                    // Set lower separator line color
                    playerFragment.lowerSeparator.setBackgroundColor(
                        playerFragment.requireContext().getColor(
                            when (val audioPlayerTheme = playerFragment.theme) {
                                is LightTheme -> R.color.player_separator_color_light
                                is DarkTheme -> R.color.player_separator_color_night
                                is CustomColorTheme -> R.color.player_separator_color_night
                                else -> {
                                    Unreachable.fail()
                                }
                            }
                        )
                    )

                    // Set speed rate option visual
                    playerFragment.speedContainer.background = playerFragment.requireContext().getDrawable(
                        AnalyticsSourceFactory.getSecondaryBackground(playerFragment.theme)
                    )
                    // The speed option icon uses the light variant only for LightTheme, like the
                    // other secondary controls.
                    playerFragment.speedIcon.setImageResource(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.drawable.audio_player_speed_option_light
                            else -> R.drawable.audio_player_speed_option_night
                        }
                    )
                    // The speed text style is set here, but its content comes from the speed
                    // handler in mode 2.
                    playerFragment.speedTextView.setTextAppearance(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.style.SpeedText_Light
                            else -> R.style.SpeedText_Night
                        }
                    )

                    // Set stop button visual
                    playerFragment.stopButton.background = playerFragment.requireContext().getDrawable(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.drawable.audio_player_background_main_button_light_ripple
                            is DarkTheme -> R.drawable.audio_player_background_main_button_night_ripple
                            is CustomColorTheme -> R.drawable.audio_player_background_main_button_night_ripple
                            else -> {
                                Unreachable.fail()
                            }
                        }
                    )

                    // The stop icon tint is computed by the factory from the theme and context,
                    // not chosen between two fixed colors as the playlist tint below is.
                    playerFragment.stopButton.setColorFilter(
                        AnalyticsSourceFactory.getStopIconTint(
                            playerFragment.theme, playerFragment.requireContext()
                        )
                    )

                    // Set playlist button visual
                    playerFragment.playlistButton.background = playerFragment.requireContext().getDrawable(
                        AnalyticsSourceFactory.getSecondaryBackground(playerFragment.theme)
                    )
                    // The playlist tint is a plain color filter: light for LightTheme, night for
                    // both DarkTheme and CustomColorTheme.
                    if (playerFragment.theme is LightTheme)
                        playerFragment.playlistButton.setColorFilter(
                            playerFragment.requireContext().getColor(
                                R.color.secondary_button_tint_light
                            )
                        )
                    else
                        playerFragment.playlistButton.setColorFilter(
                            playerFragment.requireContext().getColor(
                                R.color.secondary_button_tint_night
                            )
                        )
                    playerFragment.playlistButton.background = playerFragment.requireContext().getDrawable(
                        AnalyticsSourceFactory.getSecondaryBackground(playerFragment.theme)
                    )
                    // The stop, speed and playlist labels all receive the same option style for a
                    // given theme.
                    playerFragment.stopLabelTextView.setTextAppearance(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.style.PlayerOptionStyle_Light
                            else -> R.style.PlayerOptionStyle_Night
                        }
                    )
                    playerFragment.speedLabelTextView.setTextAppearance(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.style.PlayerOptionStyle_Light
                            else -> R.style.PlayerOptionStyle_Night
                        }
                    )
                    playerFragment.playlistLabelTextView.setTextAppearance(
                        when (val audioPlayerTheme = playerFragment.theme) {
                            is LightTheme -> R.style.PlayerOptionStyle_Light
                            else -> R.style.PlayerOptionStyle_Night
                        }
                    )

                    // Resolve device card size; device info must be initialized first
                    playerFragment.deviceInfo
                    // This cardSize drives every illustration size and margin below. XS gets the
                    // smaller dimensions and any other size gets the S dimensions.
                    val cardSize = DeviceUtils.getCardSize(playerFragment.requireContext())

                    // Set illustration
                    playerFragment.trackIllustration.layoutParams.width = playerFragment.resources.getDimensionPixelSize(
                        when (cardSize) {
                            // Width and height resolve the same dimension for a given cardSize, so
                            // the illustration is always square.
                            CardSize.XS -> R.dimen.podcast_illustration_size_xs
                            else -> R.dimen.podcast_illustration_size_s
                        }
                    )
                    // The sizes are written into the existing layoutParams object, and no
                    // setLayoutParams or requestLayout call follows in this handler.
                    playerFragment.trackIllustration.layoutParams.height = playerFragment.resources.getDimensionPixelSize(
                        when (cardSize) {
                            CardSize.XS -> R.dimen.podcast_illustration_size_xs
                            else -> R.dimen.podcast_illustration_size_s
                        }
                    )

                    // Set title margins according to the cardSize
                    (playerFragment.trackTitleTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // The safe cast means a view whose layoutParams are not
                                // MarginLayoutParams silently keeps its margins, with no error.
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )
                    (playerFragment.trackTitleTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )

                    // Bind track data view according to the cardSize
                    playerFragment.trackDataView.bind(cardSize = cardSize, playerFragment.theme)

                    // Set slider margins according to the cardSize
                    (playerFragment.playerTimelineTrack.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // The slider's horizontal margins use slider-specific dimensions,
                                // while its top margin below uses the shared uikit margins.
                                CardSize.XS -> R.dimen.player_slider_horizontal_margin_xs
                                else -> R.dimen.player_slider_horizontal_margin_s
                            }
                        )
                    (playerFragment.playerTimelineTrack.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                CardSize.XS -> R.dimen.player_slider_horizontal_margin_xs
                                else -> R.dimen.player_slider_horizontal_margin_s
                            }
                        )

                    (playerFragment.playerTimelineTrack.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // The vertical gap above the slider uses the same XS-or-S margin
                                // pair as the title and time labels.
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )

                    // Set time labels margin according to the cardSize
                    (playerFragment.currentTimeTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // Only the outer edge of each time label is set: the start of the
                                // current time and the end of the secondary time, mirroring each
                                // other.
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )
                    (playerFragment.secondaryTimeTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // The secondary time label gets the end margin, matching the start
                                // margin given to the current time label.
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )

                    // Set control buttons margin according to the cardSize
                    (playerFragment.previousButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // As with the time labels, only the outermost buttons get margins:
                                // previous at the start and next at the end.
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )
                    (playerFragment.nextButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // The next button's end margin mirrors the previous button's start
                                // margin.
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )

                    // Set speed & playlist containers margin according to the cardSize
                    (playerFragment.speedContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // The speed container and the playlist button form the bottom
                                // row's outer edges and get the same XS-or-S pair.
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )
                    (playerFragment.playlistButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
                        playerFragment.resources.getDimensionPixelSize(
                            when (cardSize) {
                                // The playlist button takes the end margin, matching the speed
                                // container's start margin.
                                CardSize.XS -> R.dimen.uikit_margin_medium
                                else -> R.dimen.uikit_margin_extra_medium
                            }
                        )

                    // Resolve audio metadata
                    val audioTrackType = currentTrack.type
                    // The disclaimer may be null, and only its reportLink and feedbackLink are
                    // read further down.
                    val audioDisclaimer = currentTrack.disclaimer
                    val title = currentTrack.title
                    // titleIllustration stays null when the track has none, and buildTrackTitle
                    // then receives null for it.
                    val titleIllustration = currentTrack.titleIllustration?.let { illustration ->
                        ReusableIllustration.resolveResource(illustration, playerFragment.requireContext())
                    }
                    // A null title is replaced by an empty string before the styled title is built
                    // with the fragment's main text style.
                    val customTitle =
                        CoroutineScopes.buildTrackTitle(playerFragment.requireContext(), title ?: "", playerFragment.mainTextStyle, titleIllustration)
                    playerFragment.trackTitleTextView.text = customTitle
                    // Only PODCAST gets the podcast label. Every other type, including a null
                    // type, gets the article-audio label.
                    playerFragment.playerTypeTitle.text = when (audioTrackType) {
                        AudioTrackType.PODCAST -> "Podcast"
                        else -> "Version audio de l’article"
                    }

                    // Set metadata data view
                    playerFragment.trackDataView.setAudioType(currentTrack)

                    // Hide the link to the article
                    playerFragment.trackDataView.readArticleTextView.visibility = View.GONE

                    // Set synthetic voice explanation
                    playerFragment.trackDataView.setInfoClickListener(PlayerClickListener(playerFragment, 0))
                    // Both listeners wrap the same fragment and differ only by mode number: 0 for
                    // the data view's info click and 1 for the details view's close button.
                    playerFragment.syntheticVoiceDetailsView.setCloseButtonListener(PlayerClickListener(playerFragment, 1))

                    // This description is fixed text, set for every track whatever its type or
                    // disclaimer.
                    playerFragment.syntheticVoiceDetailsView.setDescription("Cette version audio de l’article utilise une voix synthétique générée par ordinateur.\nIl peut y avoir des incohérences dans la prononciation, le sentiment et le ton.")
                    // The details view is themed from the theme mode alone, so a track with a
                    // custom accent color still gets DarkTheme or LightTheme here, never
                    // CustomColorTheme.
                    val isDark = (playerFragment.audioPlayerConfiguration as ThemeSettings).getThemeMode() == "dark"
                    playerFragment.syntheticVoiceDetailsView.applyTheme(if (isDark) DarkTheme else LightTheme)

                    // Underlined "report a problem" button
                    audioDisclaimer?.reportLink?.let {
                        val detailsView = playerFragment.syntheticVoiceDetailsView
                        // Report and feedback share ReportClickListener and differ by mode number:
                        // 0 here for the report link and 1 below for the feedback link.
                        val reportClickListener = ReportClickListener(playerFragment, it, 0)
                        val label = SpannableString("Signaler un problème")
                        // The underline covers the whole label, from index 0 to its length, with
                        // no span flags.
                        label.setSpan(UnderlineSpan(), 0, label.length, 0)
                        TextViewUtils.applyText(detailsView.primaryButton, label)
                        // Each button's listener goes through ViewClickDispatcher with its own id,
                        // 14 here and 15 for the secondary button.
                        detailsView.primaryButton.setOnClickListener(ViewClickDispatcher(14, reportClickListener))
                        // updateButtons runs after each button is set. When a link is null its
                        // button is not touched, so it keeps whatever text and listener it already
                        // had.
                        detailsView.updateButtons()
                    }
                    // Underlined "give your opinion" button
                    audioDisclaimer?.feedbackLink?.let {
                        val detailsView = playerFragment.syntheticVoiceDetailsView
                        val feedbackClickListener = ReportClickListener(playerFragment, it, 1)
                        val label = SpannableString("Donner votre avis")
                        label.setSpan(UnderlineSpan(), 0, label.length, 0)
                        TextViewUtils.applyText(detailsView.secondaryButton, label)
                        detailsView.secondaryButton.setOnClickListener(ViewClickDispatcher(15, feedbackClickListener))
                        detailsView.updateButtons()
                    }

                    // The playlist button and its label are made visible for every snapshot that
                    // has a current track, whatever its type.
                    playerFragment.playlistLabelTextView.visibility = View.VISIBLE
                    playerFragment.playlistButton.visibility = View.VISIBLE
                    playerFragment.playlistButton.setImageResource(R.drawable.audio_player_selection)
                    playerFragment.playlistButton.contentDescription = "Voir la sélection"
                    playerFragment.playlistLabelTextView.setText("SÉLECTION")
                    // A new click listener with mode 5 is attached on each snapshot and replaces
                    // the previous one.
                    playerFragment.playlistButton.setOnClickListener(
                        AudioPlayerClickListener(playerFragment, 5)
                    )

                    // Set placeholder
                    val placeholderDrawable = when (audioTrackType) {
                        // The placeholder is chosen by track type and then by theme: podcast or
                        // text-to-speech, and light or dark, with CustomColorTheme using the dark
                        // asset.
                        AudioTrackType.PODCAST -> {
                            when (val audioPlayerTheme = playerFragment.theme) {
                                is LightTheme -> R.drawable.audio_player_placeholder_podcast_light
                                is DarkTheme -> R.drawable.audio_player_placeholder_podcast_dark
                                is CustomColorTheme -> R.drawable.audio_player_placeholder_podcast_dark
                                else -> {
                                    Unreachable.fail()
                                }
                            }
                        }

                        else -> {
                            when (val audioPlayerTheme = playerFragment.theme) {
                                is LightTheme -> R.drawable.audio_player_placeholder_tts_light
                                is DarkTheme -> R.drawable.audio_player_placeholder_tts_dark
                                is CustomColorTheme -> R.drawable.audio_player_placeholder_tts_dark
                                else -> {
                                    Unreachable.fail()
                                }
                            }
                        }
                    }
                    // The illustration receives the raw theme mode string rather than the resolved
                    // theme, so a custom accent color does not affect it.
                    playerFragment.trackIllustration.display(
                        track = currentTrack.illustration,
                        theme = (playerFragment.audioPlayerConfiguration as ThemeSettings).getThemeMode(),
                        placeholder = placeholderDrawable
                    )
                    // Clipping to the outline makes the image follow the shape of the view's
                    // outline instead of drawing past it.
                    playerFragment.trackIllustration.setClipToOutline(true)
                }
                // This runs for every snapshot, even without a current track. For example, on the
                // last track nextTrack() is null, so next is disabled and drawn at alpha 0.5.
                val hasNextTrack = playbackState.nextTrack() != null
                playerFragment.nextButton.setEnabled(hasNextTrack)
                playerFragment.nextButton.alpha = if (hasNextTrack) 1f else 0.5f
                Unit
            }
            1 -> {
                val playbackProgress = value as PlaybackProgress
                LogHolder.logger.broadcastDebug(playbackProgress.toString())
                // The time display mode is read from the service provider's playback state. If
                // that state, its info or the stored value is null, REMAINING is used, and a
                // stored value of another type fails the cast.
                playerFragment.updateTimeline(playbackProgress, (playerFragment.audioPlayerServiceProvider.playbackState?.playbackStateInfo()?.timeDisplayModeData?.value as TimeDisplayMode?) ?: TimeDisplayMode.REMAINING)
                Unit
            }
            2 -> {
                val playbackSpeed = value as PlaybackSpeed
                LogHolder.logger.broadcastDebug(playbackSpeed.toString())
                // The format uses the default locale and one decimal place. For example, 1.5 gives
                // "x1.5", and under a French locale it gives "x1,5".
                playerFragment.speedTextView.text = java.lang.String.format("x%.1f", playbackSpeed.speed)
                Unit
            }
            3 -> {
                // Unlike the other modes, this value is not logged, and it is cast before any
                // progress is read.
                val timeDisplayMode = value as TimeDisplayMode
                (playerFragment.audioPlayerServiceProvider.playbackState?.playbackStateInfo()?.playbackProgressData?.value as PlaybackProgress?)?.let { progress ->
                    playerFragment.updateTimeline(progress, timeDisplayMode)
                }
                // If no progress is stored yet, the new display mode is not applied until the next
                // progress update arrives through mode 1.
                Unit
            }
            else -> {
                val playbackException = value as PlaybackException
                LogHolder.logger.broadcastInfo(playbackException.toString())
                // The toast shows the exception's message for a short time, and the error is only
                // logged and shown to the user.
                Toast.makeText(playerFragment.requireContext(), playbackException.message, Toast.LENGTH_SHORT).show()
                Unit
            }
        }
    }
}
